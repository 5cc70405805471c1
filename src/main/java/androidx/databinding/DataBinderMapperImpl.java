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
    addMapper(new cn.lansarex.pay.DataBinderMapperImpl());
    addMapper(new cn.lansarex.decorate.DataBinderMapperImpl());
    addMapper(new cn.lansarex.share.DataBinderMapperImpl());
    addMapper(new com.echo.match.DataBinderMapperImpl());
    addMapper(new cn.lansarex.call.DataBinderMapperImpl());
    addMapper(new cn.lansarex.baseproject.DataBinderMapperImpl());
    addMapper(new cn.lansarex.chatroommodule.DataBinderMapperImpl());
    addMapper(new cn.lansarex.cpmodule.DataBinderMapperImpl());
    addMapper(new cn.lansarex.voice.DataBinderMapperImpl());
    addMapper(new com.teldevel.module.dynamic.DataBinderMapperImpl());
    addMapper(new cn.lansarex.minemodule.DataBinderMapperImpl());
    addMapper(new cn.lansarex.messagemodule.DataBinderMapperImpl());
    addMapper(new cn.lansarex.cheese.DataBinderMapperImpl());
    addMapper(new cn.lansarex.login.DataBinderMapperImpl());
  }
}
