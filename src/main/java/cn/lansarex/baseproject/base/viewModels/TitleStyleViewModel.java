/*
 * Holds one observable count; views bound to it refresh when it is set.
 */
package cn.lansarex.baseproject.base.viewModels;

import androidx.databinding.ObservableLong;

/**
 * 标题栏角标的数据：count 大于 0 时显示，超过 99 显示 99+
 */
public class TitleStyleViewModel {
    public ObservableLong count = new ObservableLong(0);
}
