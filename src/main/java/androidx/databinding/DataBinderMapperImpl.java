package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates with {@code new DataBinderMapperImpl()}. It merges the
 * mapper of every module in the build; each one brings in its own dependencies through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.lansarex.commlib.DataBinderMapperImpl());
    addMapper(new com.quavivex.base.DataBinderMapperImpl());
    addMapper(new cn.lansarex.share.DataBinderMapperImpl());
  }
}
