package cn.lansarex.commlib.widgets.bannerview

import androidx.recyclerview.widget.PagerSnapHelper

/**
 * Snaps a flung or dragged banner to one whole page.
 */
class BannerPageSnapHelper : PagerSnapHelper()
