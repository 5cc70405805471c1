/*
 * Pages a vertical list one view height at a time. onScrolled keeps the total scroll offset, and
 * the touch handler compares the release point with the press point. Past a ninth of the view
 * height, it moves the page by one within 1 to totalPage and tells the listener. It then
 * smooth-scrolls so the page's top edge lines up, which also pulls a short drag back to the
 * current page.
 */
package cn.lansarex.chatroommodule.viewModels.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecycleView extends RecyclerView {

    private String TAG = "MyRecycleView";

    private float downY = 0;
    private float slideDistance = 0;
    /**
     * Sum of every dy seen in onScrolled, that is the offset from the starting position, used as
     * the base of the snap distance.
     */
    private float scrollY = 0;
    private int currentPage = 1;
    private int totalPage = 2;
    private int shortestDistance;

    public interface onCurrentPageChangeListener{
        void onCurrentPageChange(int currentPage);
    }

    onCurrentPageChangeListener mOnCurrentPageChangeListener;

    public MyRecycleView(Context context){
        this(context, null);
    }

    public MyRecycleView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MyRecycleView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        defaultInit(context);
    }

    private void defaultInit(Context context){
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Swipe threshold: a 900 px tall view needs more than 100 px of travel (integer division)
        // to change page.
        shortestDistance = getMeasuredHeight() / 9;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        scrollY = scrollY + dy;
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:    //记录手指按下时的位置
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:     //计算手指松开时的滑动距离
                slideDistance = e.getY() - downY;

                if (slideDistance == 0){
                    break;
                } else if (Math.abs(slideDistance) > shortestDistance ){
                    if (slideDistance > 0){     //向下滑动了足够的距离
                        currentPage = currentPage == 1 ? 1 : currentPage - 1;
                    } else {    //向上滑动了足够的距离
                        currentPage = currentPage == totalPage ? totalPage : currentPage + 1;
                    }
                    // setCurrentPageListener must be called before the first swipe that passes the
                    // threshold, as the listener is called here without a null check.
                    mOnCurrentPageChangeListener.onCurrentPageChange(currentPage);
                }

                // Example: with a height of 900, an upward swipe on page 1 with scrollY at 150
                // reaches page 2 and gives smoothScrollBy(0, 750). A 50 px drag on page 1 gives
                // -50, back to the top.
                super.onTouchEvent(e);

                //手指松开时，让RecyclerView自动滚动到当前页
                smoothScrollBy( 0,(int)((currentPage - 1)*getHeight() - scrollY) );
                return true;
        }
        return super.onTouchEvent(e);
    }

    public void setCurrentPageListener(onCurrentPageChangeListener listener){
        this.mOnCurrentPageChangeListener = listener;
    }
}
