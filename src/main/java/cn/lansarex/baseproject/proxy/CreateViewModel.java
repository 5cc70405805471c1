/*
 * Names the view-model class to build. It is kept at runtime for reflection and inherited by
 * subclasses.
 */
package cn.lansarex.baseproject.proxy;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CreateViewModel {
	Class<? extends  BaseViewModel> value();
}
