/*
 * Builds data bindings for nine layouts of this package. A layout resource id is turned into a
 * local constant from 1 to 9 by INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked against
 * that layout's "layout/<name>_0" tag, and the matching binding class is created. getLayoutId runs
 * the reverse path from tag to resource id through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variables. Unknown ids give null or 0, and collectDependencies lists five further
 * mappers. A new layout needs a constant, a lookup entry, a switch case and a tag entry, all kept
 * in step.
 */
package cn.lansarex.voice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.voice.databinding.ActivityRecordBindingImpl;
import cn.lansarex.voice.databinding.ActivityVoiceBindingImpl;
import cn.lansarex.voice.databinding.ItemGuideBindingImpl;
import cn.lansarex.voice.databinding.ItemLabelBindingImpl;
import cn.lansarex.voice.databinding.ItemRecordBindingImpl;
import cn.lansarex.voice.databinding.ItemVoiceBindingImpl;
import cn.lansarex.voice.databinding.ItemVoiceEmptyBindingImpl;
import cn.lansarex.voice.databinding.ItemWordBindingImpl;
import cn.lansarex.voice.databinding.PageVoiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 can only
   * mean the layout isn't one of these nine.
   */
  private static final int LAYOUT_ACTIVITYRECORD = 1;

  private static final int LAYOUT_ACTIVITYVOICE = 2;

  private static final int LAYOUT_ITEMGUIDE = 3;

  private static final int LAYOUT_ITEMLABEL = 4;

  private static final int LAYOUT_ITEMRECORD = 5;

  private static final int LAYOUT_ITEMVOICE = 6;

  private static final int LAYOUT_ITEMVOICEEMPTY = 7;

  private static final int LAYOUT_ITEMWORD = 8;

  private static final int LAYOUT_PAGEVOICE = 9;

  /**
   * Keys are R.layout resource ids and values are the local constants above; the capacity of 9
   * matches the nine puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.activity_voice, LAYOUT_ACTIVITYVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_guide, LAYOUT_ITEMGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_label, LAYOUT_ITEMLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_voice, LAYOUT_ITEMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_voice_empty, LAYOUT_ITEMVOICEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.item_word, LAYOUT_ITEMWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.lansarex.voice.R.layout.page_voice, LAYOUT_PAGEVOICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.item_voice maps to 6 (LAYOUT_ITEMVOICE), while a layout from another
    // package maps to 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // For a known layout the switch chooses by this tag, so a root view with no tag throws here
      // instead of returning null.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag ending in _0, for example "layout/item_word_0" for
      // LAYOUT_ITEMWORD. Any other tag throws IllegalArgumentException that names the received
      // tag, so no binding is built for a view whose tag names a different layout.
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICE: {
          if ("layout/activity_voice_0".equals(tag)) {
            return new ActivityVoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGUIDE: {
          if ("layout/item_guide_0".equals(tag)) {
            return new ItemGuideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLABEL: {
          if ("layout/item_label_0".equals(tag)) {
            return new ItemLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICE: {
          if ("layout/item_voice_0".equals(tag)) {
            return new ItemVoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEEMPTY: {
          if ("layout/item_voice_empty_0".equals(tag)) {
            return new ItemVoiceEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORD: {
          if ("layout/item_word_0".equals(tag)) {
            return new ItemWordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGEVOICE: {
          if ("layout/page_voice_0".equals(tag)) {
            return new PageVoiceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for page_voice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id isn't one of the nine, because every case above either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // For one of the nine layouts only the first view's tag is checked, and even with a tag
    // present the method still ends with null, because no branch here builds a binding from
    // several views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check: "layout/page_voice_0" gives R.layout.page_voice. An
    // unknown tag yields null from the map, and the ternary turns it into 0 so unboxing can't
    // throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 47 give a name, for example 29 gives "name"; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds five fresh instances; unlike the list in cn.lansarex.share, this one also
    // includes cn.lansarex.baseproject.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because the table sits in a nested class, its 48 puts run the first time sKeys is read, not
   * when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * BR ids 0..47: "_all" is 0, then names in ASCII order, so "CommonDescVM" comes before
     * lowercase names. One name can have another number in another module, e.g. "backpackModel" is
     * 2 here and 1 in cn.lansarex.share.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(48);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "CommonDescVM");
      sKeys.put(2, "backpackModel");
      sKeys.put(3, "baseViewModel");
      sKeys.put(4, "blacklistVM");
      sKeys.put(5, "cardiacStatus");
      sKeys.put(6, "color");
      sKeys.put(7, "comment");
      sKeys.put(8, "commentCount");
      sKeys.put(9, "createdDate");
      sKeys.put(10, "demo");
      sKeys.put(11, "desc");
      sKeys.put(12, "duration");
      sKeys.put(13, "dynamic");
      sKeys.put(14, "empty");
      sKeys.put(15, "faceScoreViewModel");
      sKeys.put(16, "fateValueDetailVM");
      sKeys.put(17, "fateValueVM");
      sKeys.put(18, "favourCount");
      sKeys.put(19, "favourStatus");
      sKeys.put(20, "giftVm");
      sKeys.put(21, "giftWallListVM");
      sKeys.put(22, "holder");
      sKeys.put(23, "icon");
      sKeys.put(24, "info");
      sKeys.put(25, "isFocus");
      sKeys.put(26, "label");
      sKeys.put(27, "message");
      sKeys.put(28, "model");
      sKeys.put(29, "name");
      sKeys.put(30, "nickName");
      sKeys.put(31, "operation");
      sKeys.put(32, "publishTime");
      sKeys.put(33, "recording");
      sKeys.put(34, "replyCount");
      sKeys.put(35, "replys");
      sKeys.put(36, "roomVm");
      sKeys.put(37, "select");
      sKeys.put(38, "spanCount");
      sKeys.put(39, "state");
      sKeys.put(40, "support");
      sKeys.put(41, "supportVideo");
      sKeys.put(42, "supportVoice");
      sKeys.put(43, "time");
      sKeys.put(44, "title");
      sKeys.put(45, "videoFrame");
      sKeys.put(46, "videoUrl");
      sKeys.put(47, "viewModel");
    }
  }

  /**
   * Keys must equal the tags tested in getDataBinder, and values must be the resource ids used in
   * INTERNAL_LAYOUT_ID_LOOKUP. The table is filled on the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_record_0", cn.lansarex.voice.R.layout.activity_record);
      sKeys.put("layout/activity_voice_0", cn.lansarex.voice.R.layout.activity_voice);
      sKeys.put("layout/item_guide_0", cn.lansarex.voice.R.layout.item_guide);
      sKeys.put("layout/item_label_0", cn.lansarex.voice.R.layout.item_label);
      sKeys.put("layout/item_record_0", cn.lansarex.voice.R.layout.item_record);
      sKeys.put("layout/item_voice_0", cn.lansarex.voice.R.layout.item_voice);
      sKeys.put("layout/item_voice_empty_0", cn.lansarex.voice.R.layout.item_voice_empty);
      sKeys.put("layout/item_word_0", cn.lansarex.voice.R.layout.item_word);
      sKeys.put("layout/page_voice_0", cn.lansarex.voice.R.layout.page_voice);
    }
  }
}
