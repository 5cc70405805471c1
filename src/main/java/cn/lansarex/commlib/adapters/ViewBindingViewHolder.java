package cn.lansarex.commlib.adapters;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of {@link ViewBindingAdapter}: keeps the data binding inflated for the row.
 */
public class ViewBindingViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding viewDataBinding;

    public ViewBindingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.viewDataBinding = viewDataBinding;
    }

    /**
     * The row's binding, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getViewDataBinding() {
        return (T) viewDataBinding;
    }
}
