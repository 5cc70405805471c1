/*
 * Makes a ViewPager slide pages vertically. For each page within one page of the centre, it
 * cancels the default sideways shift and moves the page up or down by the same fraction of its
 * height.
 */
package cn.lansarex.chatroommodule.views.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) { //[-Infinity,-1)
            //这个页面超出了视口的左边缘
        } else if (position <= 1) { //[-1,1]
            //在左边和右边过渡页内的所有页面
            page.setTranslationX(page.getWidth() * -position); //抵消 ViewPager 默认的横向移动
            // For example, at position 0.5 a page 1920 pixels tall sits 960 pixels lower, and at
            // -1 it sits one full height above the viewport.
            float yPosition = position * page.getHeight(); //通过position，只能得到x轴的比率，y轴需要自己算
            page.setTranslationY(yPosition); //真正起到动画效果的代码
        } else { //(1,+Infinity]
            //这是远离屏幕的一页
        }
    }
}
