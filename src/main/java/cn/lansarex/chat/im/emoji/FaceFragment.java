/*
 * Shows the emoji picker as a paged grid. onCreateView sizes the panel to the stored keyboard
 * height, then buildPages splits the shared face list from FaceManager into fixed-size GridView
 * pages and hands them to a ViewPager whose page changes move the dot indicator. With pageStyle 0
 * every page has columns*rows cells and the last cell is a delete key, so each page carries one
 * fewer face and short pages are padded with null cells. Taps go to the FaceSelectListener: the
 * delete cell calls onDeleteClick and any other cell calls onFaceClick with that cell's face.
 */
package cn.lansarex.chat.im.emoji;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lansarex.chat.R;
import cn.lansarex.chat.utils.ScreenUtils;
import cn.lansarex.commlib.manager.LocalSettingsStore;
import cn.lansarex.commlib.utils.DensityUtils;

import com.quavivex.base.ext.DimensionKt;

import java.util.ArrayList;
import java.util.List;

public class FaceFragment extends Fragment {

    ViewPager viewPager;
    EmojiIndicatorView indicator;
    ArrayList<Face> faces;

    private FaceSelectListener listener;

    /**
     * Page views built by buildPages; the same list instance is handed to FacePagerAdapter, so the
     * adapter serves whatever this list holds.
     */
    ArrayList<View> pages = new ArrayList<>();

    private int pageStyle = 0; // 大于0时不留删除键，点击不响应
    private int columns = 7;
    private int rows = 3;
    /**
     * Vertical margin in pixels for grid cells, computed in buildPages and read by FaceGridAdapter
     * whenever it inflates a cell.
     */
    private int itemMarginTop = 0;

    /**
     * The listener is set on the instance and not stored in the arguments Bundle, so a fragment
     * recreated by the system has no listener until setListener is called again.
     */
    public static FaceFragment newInstance(FaceSelectListener listener) {
        FaceFragment fragment = new FaceFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);

        fragment.setListener(listener);

        return fragment;
    }

    /**
     * Lower bound on the panel height, used both for the panel itself and for the margin
     * calculation, so a zero or small stored keyboard height still gives a usable panel.
     */
    public static final int minHeight = DimensionKt.dpToPx(200);

    public void setListener(FaceSelectListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_face, container, false);
        //给表情面板设置与键盘相同的高度
        int keyboardHeight = LocalSettingsStore.INSTANCE.getKeyboardHeight();
        // The layout params come from inflating against container; the height becomes the larger
        // of minHeight and the saved keyboard height.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = Math.max(minHeight, keyboardHeight);
        v.setLayoutParams(params);

        viewPager = (ViewPager) v.findViewById(R.id.face_viewPager);
        indicator = (EmojiIndicatorView) v.findViewById(R.id.face_indicator);

        // Pages are built only after viewPager and indicator have been found, because buildPages
        // writes to both.
        loadFaces();
        return v;
    }

    private void loadFaces() {
        faces = FaceManager.getInstance().getFaces();
        // Seven columns by three rows gives 21 cells per page.
        buildPages(faces, 7, 3);
    }

    private void buildPages(ArrayList<Face> faces, int column, int row) {
        columns = column;
        rows = row;

        //定义item距离上下的间距：总高度-文字高度-3行表情的高度
        if (faces.size() > 0) {
            // Example: a 600 px high panel at density 3 with 3 rows gives (600 - (180 + 96 * 3)) / 4 =
            // 33 px.
            itemMarginTop = (Math.max(minHeight, LocalSettingsStore.INSTANCE.getKeyboardHeight()) - (DensityUtils.dpToPx(getContext(), 60f) + DensityUtils.dpToPx(getContext(), 32f) * row)) / 4;
        }

        updateIndicator(faces);

        pages.clear();

        int pageCount = countPages(faces);
        for ( int i = 0; i < pageCount; ++i ) {

            pages.add(createPageView(i, faces));
        }

        FacePagerAdapter adapter = new FacePagerAdapter(pages);

        viewPager.setAdapter(adapter);

        // currentPage remembers the previously selected page so the indicator receives both the
        // old and the new position; it starts at 0 to match the first page shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int currentPage = 0;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.updateSelection(currentPage, position);
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateIndicator(ArrayList<Face> faces) {
        indicator.setPageCount(countPages(faces));
    }

    private int countPages(ArrayList<Face> faces) {
        int faceCount = faces.size();

        //表情目录最后一个item是 表情删除键， 普通文本插入需要预留一个位置给没有图像的文本，
        int preLength = pageStyle > 0 ? 0 : 1;
        // Example with 7x3 and pageStyle 0: each page holds 20 faces, so 45 faces give 45 / 20 = 2
        // full pages plus a remainder of 5, for 3 pages; 40 faces give exactly 2, and an empty
        // list gives 0.
        int lastPageCount = faceCount % (columns * rows - preLength);

        int i = faceCount / (columns * rows - preLength);
        if (lastPageCount != 0) {
            i++;
        }

        return i;
    }

    private View createPageView(int page, ArrayList<Face> faces) {

        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_face_grid, null);
        GridView gv = (GridView) v.findViewById(R.id.chart_face_gv);

        ArrayList<Face> pageFaces = new ArrayList<>();

        int preLength = pageStyle > 0 ? 0 : 1;
        // Slices this page's faces and caps the end at the list size; for page 2 of 45 faces at 20
        // per page, this takes indices 40 up to 45.
        pageFaces.addAll( faces.subList(page * (columns * rows - preLength),
                (page + 1) * (columns * rows - preLength) > faces.size() ? faces.size() : (page + 1) * (columns * rows - preLength)) );

        //表情目录最后一个item是 表情删除键， 普通文本插入需要预留一个位置给没有图像的文本，
        if (pageStyle == 0 && pageFaces.size() < columns * rows - preLength) {
            int count = pageFaces.size();
            // Padding with null keeps the delete key in the last cell even on a short final page;
            // the grid adapter leaves the image unset for these cells.
            for ( int i = count; i < (columns * rows - preLength); ++i) {
                pageFaces.add(null);
            }
        }

        if (pageStyle == 0) {
            Face delFace = new Face();
            delFace.setIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.im_face_delete));
            // The delete entry lands at index columns*rows - 1, which is the position the click
            // handler treats as delete.
            pageFaces.add(delFace);
        }
        FaceGridAdapter adapter = new FaceGridAdapter(pageFaces, getActivity());
        gv.setAdapter(adapter);
        gv.setNumColumns(columns);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pageStyle <= 0) {
                    // position is the cell index within this page's grid; padding cells pass null
                    // to onFaceClick.
                    if (position == columns * rows - 1) {
                        if (listener != null) {
                            listener.onDeleteClick();
                        }
                    } else {
                        if (listener != null) {
                            listener.onFaceClick(pageFaces.get(position));
                        }
                    }
                }
            }
        });
        return gv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Serves the views already built in pages. instantiateItem adds the stored view to the pager
     * and returns it as its own key, isViewFromObject matches that key by identity, and
     * destroyItem removes the view so it can be added again later.
     */
    static class FacePagerAdapter extends PagerAdapter {
        private List<View> pages;

        public FacePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            return pages.get(position);
        }
    }

    /**
     * An inner class, so getView can read columns, rows and itemMarginTop from the fragment.
     */
    class FaceGridAdapter extends BaseAdapter {
        private List<Face> faces;
        private Context context;

        public FaceGridAdapter(List<Face> faces, Context context) {
            this.faces = faces;
            this.context = context;
        }

        @Override
        public int getCount() {
            return faces.size();
        }

        @Override
        public Object getItem(int position) {
            return faces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            GridItemHolder holder;

            Face f = faces.get(position);
            if ( convertView == null ) {

                v = LayoutInflater.from(context).inflate(R.layout.item_face, null);
                holder = new GridItemHolder();
                holder.image = (ImageView) v.findViewById(R.id.face_image);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.image.getLayoutParams();
                // Margins are set only when a cell view is first inflated, so recycled views keep
                // the margins chosen for the position they were created at. With 3 rows and 7
                // columns, positions 0-6 get a top margin, 7-13 get top and bottom, and 14-20 get
                // bottom only.
                if (position / columns == 0) {
                    // 首行
                    params.setMargins(0, itemMarginTop, 0, 0);
                } else if (rows == 2) {
                    //其他行(2行)
                    params.setMargins(0, itemMarginTop, 0, 0);
                } else if (position / columns < rows - 1) {
                    //其他行（3行以上）
                    params.setMargins(0, itemMarginTop, 0, itemMarginTop);
                } else {
                    // 最后行
                    params.setMargins(0, 0, 0, itemMarginTop);
                }
                holder.image.setLayoutParams(params);

                v.setTag(holder);
            } else {
                v = convertView;
                holder = (GridItemHolder)v.getTag();
            }

            if (f != null) {
                holder.image.setImageBitmap(f.getIcon());
            }
            return v;
        }

        class GridItemHolder {
            ImageView image;
        }
    }

    public interface FaceSelectListener {
        void onFaceClick(Face face);
        void onDeleteClick();
    }
}
