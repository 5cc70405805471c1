package androidx.databinding;

/**
 * The app-side component interface the data-binding compiler generates. It carries one getter per
 * class that declares instance @BindingAdapter methods; every adapter in this app
 * (cn.lansarex.commlib.binding.ImageUtils) is static, so it has none.
 */
public interface DataBindingComponent {
}
