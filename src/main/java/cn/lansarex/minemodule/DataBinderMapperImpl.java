/*
 * Resolves inflated layout views of this module to their data binding classes and answers the
 * reverse lookups that the data binding runtime asks of a mapper. A call to getDataBinder first
 * turns an R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * switches on that constant, checks that the root view carries the exact tag string for that
 * layout, and only then constructs the matching binding object. getLayoutId goes the other way,
 * from a tag string back to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString
 * turns a numeric BR id into its property name through InnerBrLookup. All three tables are static,
 * filled once by static initializers and only read afterwards, so a layout added here needs a
 * lookup entry, a switch case and a tag entry kept in step, while collectDependencies hands back
 * the other mappers to be consulted alongside this one.
 */
package cn.lansarex.minemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.lansarex.minemodule.databinding.ActivityBeautifySettingsBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityBlacklistBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityCameraBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityChatPriceSettingBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityCustomSayHiBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityDiamondBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditCompanyBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditCustomSayHiBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditEducationBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditGenderBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditInformationBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditLoveGoalBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditNicknameBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditOccupationBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditPersonalOtherTagBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditPersonalTagBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityEditSchoolBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityGiftWallBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityIntroductionBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityLifePhotoBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityLikesBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityManualAuditBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityManualAuthenticationBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityMineFollowsAndFansBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityMineRoomListBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityMineShopBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityMyWalletBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityPasswordBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityPersonalBgListBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityPersonalBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityPhoneVerifyBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityPicturePreviewBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityRealMeAuthBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityRewardDescBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySayHelloBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySayHelloPhotoSettingBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySayHelloVideoBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySendDynamicBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySendRecordingBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySettingPhoneNumberBindingImpl;
import cn.lansarex.minemodule.databinding.ActivitySettingsBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityShopBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityTeenagerModelBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityVisitListBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityWalletDetailBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityWealthAndPowerBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentBeLikedBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentBothLikeBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentConfirmPasswordBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentInputPasswordBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentLikeBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentMineFansBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentMineFollowsBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentMineModuleBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentPersonalDynamicBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentPersonalInfoBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentPictureBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentSetPasswordBindingImpl;
import cn.lansarex.minemodule.databinding.FragmentShopMineListBindingImpl;
import cn.lansarex.minemodule.databinding.HeaderPersonalBindingImpl;
import cn.lansarex.minemodule.databinding.ItemBlacklistBindingImpl;
import cn.lansarex.minemodule.databinding.ItemCommentBindingImpl;
import cn.lansarex.minemodule.databinding.ItemDetailBindingImpl;
import cn.lansarex.minemodule.databinding.ItemShopAvatarBindingImpl;
import cn.lansarex.minemodule.databinding.ItemShopAvatarMineBindingImpl;
import cn.lansarex.minemodule.databinding.ItemSoundRecordingSayHelloBindingImpl;
import cn.lansarex.minemodule.databinding.ViewBaseTopBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityDynamicDetailBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityInvestWebViewBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityProtocolBindingImpl;
import cn.lansarex.minemodule.databinding.ActivityTestCctvKtBindingImpl;
import cn.lansarex.minemodule.databinding.ItemSeenMeBindingImpl;
import cn.lansarex.minemodule.databinding.ItemToCommentBindingImpl;
import cn.lansarex.minemodule.databinding.ViewMomentDeleteBindingImpl;
import cn.lansarex.minemodule.databinding.ViewMomentReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same way and all lookups go through
 * static tables shared by all instances. The lookup methods answer with null or 0 rather than
 * throwing when asked about something this mapper does not know. The exception is a known layout
 * whose view has a missing or wrong tag, which throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {



  /**
   * Local layout ids used only inside this class: they are the values stored in
   * INTERNAL_LAYOUT_ID_LOOKUP and the labels of the switch in getDataBinder. Each must be distinct
   * and greater than zero, because SparseIntArray.get returns 0 for a key it does not hold and
   * getDataBinder treats anything not above zero as a layout belonging to some other mapper. A
   * constant set to 0 would make its layout unreachable through this mapper.
   */
  private static final int LAYOUT_ACTIVITYBEAUTIFYSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYBLACKLIST = 4;

  private static final int LAYOUT_ACTIVITYCAMERA = 5;

  private static final int LAYOUT_ACTIVITYCHATPRICESETTING = 6;

  private static final int LAYOUT_ACTIVITYCUSTOMSAYHI = 7;

  private static final int LAYOUT_ACTIVITYDIAMOND = 8;

  private static final int LAYOUT_ACTIVITYEDITCOMPANY = 9;

  private static final int LAYOUT_ACTIVITYEDITCUSTOMSAYHI = 10;

  private static final int LAYOUT_ACTIVITYEDITEDUCATION = 11;

  private static final int LAYOUT_ACTIVITYEDITGENDER = 12;

  private static final int LAYOUT_ACTIVITYEDITINFORMATION = 13;

  private static final int LAYOUT_ACTIVITYEDITLOVEGOAL = 14;

  private static final int LAYOUT_ACTIVITYEDITNICKNAME = 15;

  private static final int LAYOUT_ACTIVITYEDITOCCUPATION = 16;

  private static final int LAYOUT_ACTIVITYEDITPERSONALOTHERTAG = 17;

  private static final int LAYOUT_ACTIVITYEDITPERSONALTAG = 18;

  private static final int LAYOUT_ACTIVITYEDITSCHOOL = 19;

  private static final int LAYOUT_ACTIVITYGIFTWALL = 20;

  private static final int LAYOUT_ACTIVITYINTRODUCTION = 21;

  private static final int LAYOUT_ACTIVITYLIFEPHOTO = 22;

  private static final int LAYOUT_ACTIVITYLIKES = 23;

  private static final int LAYOUT_ACTIVITYMANUALAUDIT = 24;

  private static final int LAYOUT_ACTIVITYMANUALAUTHENTICATION = 25;

  private static final int LAYOUT_ACTIVITYMINEFOLLOWSANDFANS = 26;

  private static final int LAYOUT_ACTIVITYMINEROOMLIST = 27;

  private static final int LAYOUT_ACTIVITYMINESHOP = 28;

  private static final int LAYOUT_ACTIVITYMYWALLET = 29;

  private static final int LAYOUT_ACTIVITYPASSWORD = 30;

  private static final int LAYOUT_ACTIVITYPERSONAL = 31;

  private static final int LAYOUT_ACTIVITYPERSONALBGLIST = 32;

  private static final int LAYOUT_ACTIVITYPHONEVERIFY = 33;

  private static final int LAYOUT_ACTIVITYPICTUREPREVIEW = 34;

  private static final int LAYOUT_ACTIVITYREALMEAUTH = 35;

  private static final int LAYOUT_ACTIVITYREWARDDESC = 36;

  private static final int LAYOUT_ACTIVITYSAYHELLO = 37;

  private static final int LAYOUT_ACTIVITYSAYHELLOPHOTOSETTING = 38;

  private static final int LAYOUT_ACTIVITYSAYHELLOVIDEO = 39;

  private static final int LAYOUT_ACTIVITYSENDDYNAMIC = 40;

  private static final int LAYOUT_ACTIVITYSENDRECORDING = 41;

  private static final int LAYOUT_ACTIVITYSETTINGPHONENUMBER = 42;

  private static final int LAYOUT_ACTIVITYSETTINGS = 43;

  private static final int LAYOUT_ACTIVITYSHOP = 44;

  private static final int LAYOUT_ACTIVITYTEENAGERMODEL = 45;

  private static final int LAYOUT_ACTIVITYVISITLIST = 46;

  private static final int LAYOUT_ACTIVITYWALLETDETAIL = 47;

  private static final int LAYOUT_ACTIVITYWEALTHANDPOWER = 48;

  /**
   * Fragment layouts continue the same numbering as the activity ones; the kind of screen makes no
   * difference to how the mapper treats a layout, since every case does the same tag check and
   * construction.
   */
  private static final int LAYOUT_FRAGMENTBELIKED = 49;

  private static final int LAYOUT_FRAGMENTBOTHLIKE = 50;

  private static final int LAYOUT_FRAGMENTCONFIRMPASSWORD = 51;

  private static final int LAYOUT_FRAGMENTINPUTPASSWORD = 52;

  private static final int LAYOUT_FRAGMENTLIKE = 53;

  private static final int LAYOUT_FRAGMENTMINEFANS = 54;

  private static final int LAYOUT_FRAGMENTMINEFOLLOWS = 55;

  private static final int LAYOUT_FRAGMENTMINEMODULE = 56;

  private static final int LAYOUT_FRAGMENTPERSONALDYNAMIC = 57;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 58;

  private static final int LAYOUT_FRAGMENTPICTURE = 59;

  private static final int LAYOUT_FRAGMENTSETPASSWORD = 60;


  /**
   * The value skips from 60 to 62 here, and later from 66 to 72; the switch needs only distinct
   * values, so gaps change nothing, but a new constant must not reuse a value already taken, or
   * two case labels would collide and the class would not compile.
   */
  private static final int LAYOUT_FRAGMENTSHOPMINELIST = 62;

  private static final int LAYOUT_HEADERPERSONAL = 63;

  private static final int LAYOUT_ITEMBLACKLIST = 64;

  private static final int LAYOUT_ITEMCOMMENT = 65;

  private static final int LAYOUT_ITEMDETAIL = 66;






  /**
   * From here the values resume at 72; the rule stays the same: positive, unique, and matched by
   * exactly one case label and one lookup entry.
   */
  private static final int LAYOUT_ITEMSHOPAVATAR = 72;

  private static final int LAYOUT_ITEMSHOPAVATARMINE = 73;

  private static final int LAYOUT_ITEMSOUNDRECORDINGSAYHELLO = 74;

  private static final int LAYOUT_VIEWBASETOP = 75;

  private static final int LAYOUT_VIEWMOMENTDELETE = 76;

  private static final int LAYOUT_VIEWMOMENTREPORT = 77;

  /**
   * These later constants are appended after the view layouts rather than placed in name order;
   * position is irrelevant because both the SparseIntArray and the switch find values by key, not
   * by order of declaration.
   */
  private static final int LAYOUT_ACTIVITYDYNAMICDETAIL = 78;

  private static final int LAYOUT_ACTIVITYINVESTWEBVIEW = 79;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 80;

  private static final int LAYOUT_ACTIVITYTESTCCTVKT = 81;

  private static final int LAYOUT_ITEMSEENME = 82;

  private static final int LAYOUT_ITEMTOCOMMENT = 83;

  /**
   * Maps an R.layout resource id to one of the local constants above. The keys are resource ids
   * assigned at build time and are not spelled out here; the constructor argument is only an
   * initial capacity and the array grows if more entries are put. A lookup miss yields 0, the
   * signal getDataBinder relies on to return null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Runs once, when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Putting the same R.layout key twice would keep only the later value. Two
    // layouts sharing a constant would both be routed to the same case, where the tag check would
    // then reject one of them.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beautify_settings, LAYOUT_ACTIVITYBEAUTIFYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blacklist, LAYOUT_ACTIVITYBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_price_setting, LAYOUT_ACTIVITYCHATPRICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_say_hi, LAYOUT_ACTIVITYCUSTOMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond, LAYOUT_ACTIVITYDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_company, LAYOUT_ACTIVITYEDITCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_custom_say_hi, LAYOUT_ACTIVITYEDITCUSTOMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_education, LAYOUT_ACTIVITYEDITEDUCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_gender, LAYOUT_ACTIVITYEDITGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_information, LAYOUT_ACTIVITYEDITINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_love_goal, LAYOUT_ACTIVITYEDITLOVEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_nickname, LAYOUT_ACTIVITYEDITNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_occupation, LAYOUT_ACTIVITYEDITOCCUPATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_personal_other_tag, LAYOUT_ACTIVITYEDITPERSONALOTHERTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_personal_tag, LAYOUT_ACTIVITYEDITPERSONALTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_school, LAYOUT_ACTIVITYEDITSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_wall, LAYOUT_ACTIVITYGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction, LAYOUT_ACTIVITYINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_photo, LAYOUT_ACTIVITYLIFEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_likes, LAYOUT_ACTIVITYLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_audit, LAYOUT_ACTIVITYMANUALAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_authentication, LAYOUT_ACTIVITYMANUALAUTHENTICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_follows_and_fans, LAYOUT_ACTIVITYMINEFOLLOWSANDFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_room_list, LAYOUT_ACTIVITYMINEROOMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_shop, LAYOUT_ACTIVITYMINESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password, LAYOUT_ACTIVITYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_bg_list, LAYOUT_ACTIVITYPERSONALBGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_verify, LAYOUT_ACTIVITYPHONEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_preview, LAYOUT_ACTIVITYPICTUREPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_me_auth, LAYOUT_ACTIVITYREALMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_desc, LAYOUT_ACTIVITYREWARDDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_say_hello, LAYOUT_ACTIVITYSAYHELLO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_say_hello_photo_setting, LAYOUT_ACTIVITYSAYHELLOPHOTOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_say_hello_video, LAYOUT_ACTIVITYSAYHELLOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_dynamic, LAYOUT_ACTIVITYSENDDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_recording, LAYOUT_ACTIVITYSENDRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_phone_number, LAYOUT_ACTIVITYSETTINGPHONENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_model, LAYOUT_ACTIVITYTEENAGERMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visit_list, LAYOUT_ACTIVITYVISITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_detail, LAYOUT_ACTIVITYWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wealth_and_power, LAYOUT_ACTIVITYWEALTHANDPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_be_liked, LAYOUT_FRAGMENTBELIKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_both_like, LAYOUT_FRAGMENTBOTHLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_password, LAYOUT_FRAGMENTCONFIRMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_password, LAYOUT_FRAGMENTINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like, LAYOUT_FRAGMENTLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_fans, LAYOUT_FRAGMENTMINEFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_follows, LAYOUT_FRAGMENTMINEFOLLOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_module, LAYOUT_FRAGMENTMINEMODULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_dynamic, LAYOUT_FRAGMENTPERSONALDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_picture, LAYOUT_FRAGMENTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password, LAYOUT_FRAGMENTSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_mine_list, LAYOUT_FRAGMENTSHOPMINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_personal, LAYOUT_HEADERPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blacklist, LAYOUT_ITEMBLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail, LAYOUT_ITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_avatar, LAYOUT_ITEMSHOPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_avatar_mine, LAYOUT_ITEMSHOPAVATARMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sound_recording_say_hello, LAYOUT_ITEMSOUNDRECORDINGSAYHELLO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_top, LAYOUT_VIEWBASETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_moment_delete, LAYOUT_VIEWMOMENTDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_moment_report, LAYOUT_VIEWMOMENTREPORT);
    // Entries for the later layouts, constants 78 to 83, sit after the view entries; as with the
    // constants, their position in this block has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detail, LAYOUT_ACTIVITYDYNAMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invest_web_view, LAYOUT_ACTIVITYINVESTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_cctv_kt, LAYOUT_ACTIVITYTESTCCTVKT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seen_me, LAYOUT_ITEMSEENME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_to_comment, LAYOUT_ITEMTOCOMMENT);
  }

  /**
   * Builds the binding for a single root view. It translates layoutId to a local constant and
   * returns null at once if the layout is not one of this module's. Otherwise it requires a tag on
   * the view, picks the case for the constant, compares the tag with the exact expected string and
   * constructs the binding. For R.layout.activity_camera the lookup gives 5, the view must carry
   * "layout/activity_camera_0", and the result is a new ActivityCameraBindingImpl built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default returns 0 for an unknown key, so a layout id from
    // another module, or any arbitrary int, lands here as 0 instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are this mapper's layouts. Falling through to the final return null,
    // rather than throwing, lets a caller that holds several mappers, such as those from
    // collectDependencies, ask another one about the same layout id.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view has no tag fails with
      // a RuntimeException before any case runs. An unknown layout never looks at the tag at all,
      // and an untagged view passed with it just gets a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException here differs in type from the IllegalArgumentException thrown
        // for a wrong tag, so an untagged view and a mis-tagged view can be told apart by the
        // exception class.
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with "layout/" plus the layout name plus
      // "_0", construct the matching BindingImpl on a match, and otherwise throw
      // IllegalArgumentException naming the layout and the received tag. No case falls through,
      // since each block ends in a return or a throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEAUTIFYSETTINGS: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // a different suffix, simply compares false and ends in the IllegalArgumentException
          // below rather than a ClassCastException. The comparison is exact and case sensitive:
          // "layout/activity_beautify_settings_1" and "Layout/activity_beautify_settings_0" would
          // both be rejected.
          if ("layout/activity_beautify_settings_0".equals(tag)) {
            // The component argument is passed straight to the constructor; this mapper never
            // inspects it.
            return new ActivityBeautifySettingsBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, so the tag object's
          // toString shows up in it, which tells a view inflated from a different layout apart
          // from one with an unrelated tag.
          throw new IllegalArgumentException("The tag for activity_beautify_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKLIST: {
          if ("layout/activity_blacklist_0".equals(tag)) {
            return new ActivityBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATPRICESETTING: {
          if ("layout/activity_chat_price_setting_0".equals(tag)) {
            return new ActivityChatPriceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_price_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSAYHI: {
          if ("layout/activity_custom_say_hi_0".equals(tag)) {
            return new ActivityCustomSayHiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_say_hi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAMOND: {
          if ("layout/activity_diamond_0".equals(tag)) {
            return new ActivityDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCOMPANY: {
          if ("layout/activity_edit_company_0".equals(tag)) {
            return new ActivityEditCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCUSTOMSAYHI: {
          if ("layout/activity_edit_custom_say_hi_0".equals(tag)) {
            return new ActivityEditCustomSayHiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_custom_say_hi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITEDUCATION: {
          if ("layout/activity_edit_education_0".equals(tag)) {
            return new ActivityEditEducationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_education is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITGENDER: {
          if ("layout/activity_edit_gender_0".equals(tag)) {
            return new ActivityEditGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINFORMATION: {
          if ("layout/activity_edit_information_0".equals(tag)) {
            return new ActivityEditInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITLOVEGOAL: {
          if ("layout/activity_edit_love_goal_0".equals(tag)) {
            return new ActivityEditLoveGoalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_love_goal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITNICKNAME: {
          if ("layout/activity_edit_nickname_0".equals(tag)) {
            return new ActivityEditNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITOCCUPATION: {
          if ("layout/activity_edit_occupation_0".equals(tag)) {
            return new ActivityEditOccupationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_occupation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPERSONALOTHERTAG: {
          if ("layout/activity_edit_personal_other_tag_0".equals(tag)) {
            return new ActivityEditPersonalOtherTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_personal_other_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPERSONALTAG: {
          if ("layout/activity_edit_personal_tag_0".equals(tag)) {
            return new ActivityEditPersonalTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_personal_tag is invalid. Received: " + tag);
        }
        // Worked case: R.layout.activity_edit_school maps to 19 in the lookup table. With the tag
        // "layout/activity_edit_school_0" on the view this returns a new
        // ActivityEditSchoolBindingImpl, and with the gift wall tag it throws, because the tag
        // check is per case and never searches for another layout that the tag would match.
        case  LAYOUT_ACTIVITYEDITSCHOOL: {
          if ("layout/activity_edit_school_0".equals(tag)) {
            return new ActivityEditSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_school is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTWALL: {
          if ("layout/activity_gift_wall_0".equals(tag)) {
            return new ActivityGiftWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTION: {
          if ("layout/activity_introduction_0".equals(tag)) {
            return new ActivityIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFEPHOTO: {
          if ("layout/activity_life_photo_0".equals(tag)) {
            return new ActivityLifePhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIKES: {
          if ("layout/activity_likes_0".equals(tag)) {
            return new ActivityLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_likes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALAUDIT: {
          if ("layout/activity_manual_audit_0".equals(tag)) {
            return new ActivityManualAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMANUALAUTHENTICATION: {
          if ("layout/activity_manual_authentication_0".equals(tag)) {
            return new ActivityManualAuthenticationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_authentication is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEFOLLOWSANDFANS: {
          if ("layout/activity_mine_follows_and_fans_0".equals(tag)) {
            return new ActivityMineFollowsAndFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_follows_and_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEROOMLIST: {
          if ("layout/activity_mine_room_list_0".equals(tag)) {
            return new ActivityMineRoomListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_room_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESHOP: {
          if ("layout/activity_mine_shop_0".equals(tag)) {
            return new ActivityMineShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORD: {
          if ("layout/activity_password_0".equals(tag)) {
            return new ActivityPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALBGLIST: {
          if ("layout/activity_personal_bg_list_0".equals(tag)) {
            return new ActivityPersonalBgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_bg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONEVERIFY: {
          if ("layout/activity_phone_verify_0".equals(tag)) {
            return new ActivityPhoneVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICTUREPREVIEW: {
          if ("layout/activity_picture_preview_0".equals(tag)) {
            return new ActivityPicturePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picture_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALMEAUTH: {
          if ("layout/activity_real_me_auth_0".equals(tag)) {
            return new ActivityRealMeAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_me_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDDESC: {
          if ("layout/activity_reward_desc_0".equals(tag)) {
            return new ActivityRewardDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_desc is invalid. Received: " + tag);
        }
        // Worked miss: a view inflated from activity_say_hello_video but passed with
        // R.layout.activity_say_hello lands in case 37 carrying
        // "layout/activity_say_hello_video_0". That fails the equals test, so the call throws
        // instead of building the video binding; the layoutId argument, not the tag, decides which
        // case runs.
        case  LAYOUT_ACTIVITYSAYHELLO: {
          if ("layout/activity_say_hello_0".equals(tag)) {
            return new ActivitySayHelloBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_say_hello is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAYHELLOPHOTOSETTING: {
          if ("layout/activity_say_hello_photo_setting_0".equals(tag)) {
            return new ActivitySayHelloPhotoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_say_hello_photo_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAYHELLOVIDEO: {
          if ("layout/activity_say_hello_video_0".equals(tag)) {
            return new ActivitySayHelloVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_say_hello_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDDYNAMIC: {
          if ("layout/activity_send_dynamic_0".equals(tag)) {
            return new ActivitySendDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDRECORDING: {
          if ("layout/activity_send_recording_0".equals(tag)) {
            return new ActivitySendRecordingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_recording is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGPHONENUMBER: {
          if ("layout/activity_setting_phone_number_0".equals(tag)) {
            return new ActivitySettingPhoneNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_phone_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          if ("layout/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGERMODEL: {
          if ("layout/activity_teenager_model_0".equals(tag)) {
            return new ActivityTeenagerModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenager_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITLIST: {
          if ("layout/activity_visit_list_0".equals(tag)) {
            return new ActivityVisitListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visit_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETDETAIL: {
          if ("layout/activity_wallet_detail_0".equals(tag)) {
            return new ActivityWalletDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEALTHANDPOWER: {
          if ("layout/activity_wealth_and_power_0".equals(tag)) {
            return new ActivityWealthAndPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wealth_and_power is invalid. Received: " + tag);
        }
        // Fragment layouts go through the identical check; the mapper receives only the root view,
        // so whether the view was inflated for an activity, a fragment or a list row makes no
        // difference here.
        case  LAYOUT_FRAGMENTBELIKED: {
          if ("layout/fragment_be_liked_0".equals(tag)) {
            return new FragmentBeLikedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_be_liked is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTHLIKE: {
          if ("layout/fragment_both_like_0".equals(tag)) {
            return new FragmentBothLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_both_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMPASSWORD: {
          if ("layout/fragment_confirm_password_0".equals(tag)) {
            return new FragmentConfirmPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTPASSWORD: {
          if ("layout/fragment_input_password_0".equals(tag)) {
            return new FragmentInputPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKE: {
          if ("layout/fragment_like_0".equals(tag)) {
            return new FragmentLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEFANS: {
          if ("layout/fragment_mine_fans_0".equals(tag)) {
            return new FragmentMineFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEFOLLOWS: {
          if ("layout/fragment_mine_follows_0".equals(tag)) {
            return new FragmentMineFollowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_follows is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEMODULE: {
          if ("layout/fragment_mine_module_0".equals(tag)) {
            return new FragmentMineModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_module is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALDYNAMIC: {
          if ("layout/fragment_personal_dynamic_0".equals(tag)) {
            return new FragmentPersonalDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new FragmentPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICTURE: {
          if ("layout/fragment_picture_0".equals(tag)) {
            return new FragmentPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETPASSWORD: {
          if ("layout/fragment_set_password_0".equals(tag)) {
            return new FragmentSetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPMINELIST: {
          if ("layout/fragment_shop_mine_list_0".equals(tag)) {
            return new FragmentShopMineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_mine_list is invalid. Received: " + tag);
        }
        // A header layout goes through the same path; its tag "layout/header_personal_0" has no
        // activity or fragment prefix, which shows the expected string is simply "layout/" plus
        // the layout file name plus "_0".
        case  LAYOUT_HEADERPERSONAL: {
          if ("layout/header_personal_0".equals(tag)) {
            return new HeaderPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_personal is invalid. Received: " + tag);
        }
        // Each call constructs a fresh binding object; nothing is cached in this mapper, so two
        // calls for the same view yield two distinct bindings.
        case  LAYOUT_ITEMBLACKLIST: {
          if ("layout/item_blacklist_0".equals(tag)) {
            return new ItemBlacklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blacklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAIL: {
          if ("layout/item_detail_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPAVATAR: {
          if ("layout/item_shop_avatar_0".equals(tag)) {
            return new ItemShopAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPAVATARMINE: {
          if ("layout/item_shop_avatar_mine_0".equals(tag)) {
            return new ItemShopAvatarMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_avatar_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOUNDRECORDINGSAYHELLO: {
          if ("layout/item_sound_recording_say_hello_0".equals(tag)) {
            return new ItemSoundRecordingSayHelloBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sound_recording_say_hello is invalid. Received: " + tag);
        }
        // Small reusable views like this one still need their own constant, both table entries and
        // their own case to be bound through this mapper.
        case  LAYOUT_VIEWBASETOP: {
          if ("layout/view_base_top_0".equals(tag)) {
            return new ViewBaseTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_base_top is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOMENTDELETE: {
          if ("layout/view_moment_delete_0".equals(tag)) {
            return new ViewMomentDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_moment_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMOMENTREPORT: {
          if ("layout/view_moment_report_0".equals(tag)) {
            return new ViewMomentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_moment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICDETAIL: {
          if ("layout/activity_dynamic_detail_0".equals(tag)) {
            return new ActivityDynamicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVESTWEBVIEW: {
          if ("layout/activity_invest_web_view_0".equals(tag)) {
            return new ActivityInvestWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invest_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTCCTVKT: {
          if ("layout/activity_test_cctv_kt_0".equals(tag)) {
            return new ActivityTestCctvKtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_cctv_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEENME: {
          if ("layout/item_seen_me_0".equals(tag)) {
            return new ItemSeenMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seen_me is invalid. Received: " + tag);
        }
        // Last case; a new layout added to this module needs a block of this same shape here in
        // addition to its constant, its INTERNAL_LAYOUT_ID_LOOKUP entry and its
        // InnerLayoutIdLookup entry.
        case  LAYOUT_ITEMTOCOMMENT: {
          if ("layout/item_to_comment_0".equals(tag)) {
            return new ItemToCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_to_comment is invalid. Received: " + tag);
        }
      }
    }
    // Since every constant in the lookup table has a case, and each case either returns or throws,
    // this line is reached only when the lookup yielded 0. Returning null instead of throwing is
    // what lets the id belong to a dependency's mapper.
    return null;
  }

  /**
   * Overload for a layout whose binding is given several root views. It returns null for a null or
   * empty array before touching the lookup table, and otherwise reads the tag from views[0] only,
   * so that view must be the tagged one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation and same zero-means-unknown rule as the single-view overload; an unknown
    // layout returns null without any tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on views[1] and later are never examined.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged first view throws
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given the string tag found on an inflated root view, returns the
   * R.layout id it stands for, or 0 when there is none. For "layout/activity_camera_0" it returns
   * R.layout.activity_camera; for null, for a tag with another suffix such as
   * "layout/activity_camera_1", or for a layout of another module it returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 up front, without touching InnerLayoutIdLookup, which also avoids
    // initializing that holder class for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, whose static
    // block fills the whole map; later calls only read it. The value is boxed, so the null test
    // below separates a miss from a stored id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing only on a hit avoids a NullPointerException. A miss yields 0, which is never a
    // valid Android resource id, so callers can test the result against 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into the name of the bound property or variable, for example 0 to "_all"
   * and 18 to "beautifyVM". The stored ids run from 0 to 134 without gaps; any other id, negative
   * or 135 and above, returns null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the first call initializes InnerBrLookup and fills its table; later
    // calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The stored name is returned as it is, and a miss is passed straight through to the caller as
    // null.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 equals the number of adds below. Adding a dependency without changing the number
    // only costs a resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Mappers listed here are consulted for layouts and BR ids this class does not know. Each call
    // builds a new list holding newly constructed mapper instances; nothing is stored in this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each remaining entry is referenced by its fully qualified name because every one of them has
    // the same simple name as this class, so none of them could be imported without a clash.
    result.add(new cn.lansarex.baseproject.DataBinderMapperImpl());
    result.add(new cn.lansarex.commlib.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quavivex.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id to name table. Because it is a static nested class, its static block runs
   * on the first read of sKeys, which in the shown code happens only in convertBrIdToString. The
   * JVM runs that block once under its class initialization lock, so concurrent first calls all
   * see the full table.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keyed by int avoids boxing the ids; the capacity matches the number of entries
     * put below, one per id from 0 to 134.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(135);

    static {
      // Id 0 is the data binding library's _all entry, the id that stands for every property at
      // once; the named ids follow from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "BaseChatRoomVM");
      sKeys.put(2, "ChatRoom1V1VM");
      sKeys.put(3, "ChatRoomEffectVM");
      sKeys.put(4, "ChatRoomMasquerade1v1VM");
      sKeys.put(5, "ChatRoomMasqueradeVM");
      sKeys.put(6, "ChatRoomNormalNewVM");
      sKeys.put(7, "ChatRoomRadioVM");
      sKeys.put(8, "CommonDescVM");
      sKeys.put(9, "RoomMicModel");
      sKeys.put(10, "ShopListVm");
      sKeys.put(11, "ShopMineListVm");
      sKeys.put(12, "ShopVM");
      sKeys.put(13, "SoulMatchVM");
      sKeys.put(14, "aboutVM");
      sKeys.put(15, "backpackModel");
      sKeys.put(16, "baseViewModel");
      sKeys.put(17, "beLikedVM");
      sKeys.put(18, "beautifyVM");
      sKeys.put(19, "blacklistVM");
      sKeys.put(20, "bothLikeVN");
      sKeys.put(21, "bottomVM");
      sKeys.put(22, "cameraVM");
      sKeys.put(23, "cardiacStatus");
      sKeys.put(24, "certificatePasswordVM");
      sKeys.put(25, "chatRoomMatchingMasqueradeVM");
      sKeys.put(26, "chatRoomMatchingNormalVM");
      sKeys.put(27, "chatRoomMatchingVM");
      sKeys.put(28, "chatRoomMusicVM");
      sKeys.put(29, "chatRoomSearchVM");
      sKeys.put(30, "comment");
      sKeys.put(31, "commentCount");
      sKeys.put(32, "commentVM");
      sKeys.put(33, "confirmPasswordVM");
      sKeys.put(34, "createdDate");
      sKeys.put(35, "customSayHiVM");
      sKeys.put(36, "dataModel");
      sKeys.put(37, "desc");
      sKeys.put(38, "diamondVM");
      sKeys.put(39, "duration");
      sKeys.put(40, "editCompanyVM");
      sKeys.put(41, "editCustomSayHiVM");
      sKeys.put(42, "editEducationVM");
      sKeys.put(43, "editGenderVM");
      sKeys.put(44, "editInformationVM");
      sKeys.put(45, "editLoveGoalVM");
      sKeys.put(46, "editMemoVM");
      sKeys.put(47, "editNickNameVM");
      sKeys.put(48, "editOccupationVM");
      sKeys.put(49, "editPersonalOtherTagVM");
      sKeys.put(50, "editPersonalTagVM");
      sKeys.put(51, "editSchoolVM");
      sKeys.put(52, "elopeModel");
      sKeys.put(53, "empty");
      sKeys.put(54, "faceScoreViewModel");
      sKeys.put(55, "fateValueDetailVM");
      sKeys.put(56, "fateValueVM");
      sKeys.put(57, "favourCount");
      sKeys.put(58, "favourStatus");
      sKeys.put(59, "followAndFanListVM");
      sKeys.put(60, "fragment");
      sKeys.put(61, "giftVm");
      sKeys.put(62, "giftWallListVM");
      sKeys.put(63, "giftWallVM");
      sKeys.put(64, "helloPhotoSettingVm");
      sKeys.put(65, "helloVideoSettingVm");
      sKeys.put(66, "holder");
      sKeys.put(67, "info");
      sKeys.put(68, "inputPasswordVM");
      sKeys.put(69, "isFocus");
      sKeys.put(70, "lifePhotoModelVM");
      sKeys.put(71, "lifePhotoVM");
      sKeys.put(72, "likeModel");
      sKeys.put(73, "likeVM");
      sKeys.put(74, "likesVM");
      sKeys.put(75, "loveGoalModel");
      sKeys.put(76, "loveLineModelVM");
      sKeys.put(77, "manualAuditVM");
      sKeys.put(78, "manualAuthenticationVM");
      sKeys.put(79, "message");
      sKeys.put(80, "mineFansVM");
      sKeys.put(81, "mineFollowsAndFansVM");
      sKeys.put(82, "mineFollowsVM");
      sKeys.put(83, "mineModuleVM");
      sKeys.put(84, "mineRoomListVM");
      sKeys.put(85, "mineShopModel");
      sKeys.put(86, "mineShopVM");
      sKeys.put(87, "model");
      sKeys.put(88, "models");
      sKeys.put(89, "msgVM");
      sKeys.put(90, "name");
      sKeys.put(91, "nickName");
      sKeys.put(92, "operation");
      sKeys.put(93, "party");
      sKeys.put(94, "personalBgListVM");
      sKeys.put(95, "personalDynamicVM");
      sKeys.put(96, "personalInfoVM");
      sKeys.put(97, "personalVM");
      sKeys.put(98, "phoneVerifyVM");
      sKeys.put(99, "picturePreviewVM");
      sKeys.put(100, "pictureVM");
      sKeys.put(101, "publishTime");
      sKeys.put(102, "realMeAuthVM");
      sKeys.put(103, "realNameAuthenticationVM");
      sKeys.put(104, "recommendModelVM");
      sKeys.put(105, "redVM");
      sKeys.put(106, "replyCount");
      sKeys.put(107, "replys");
      sKeys.put(108, "resource");
      sKeys.put(109, "rewardDescVM");
      sKeys.put(110, "room1v1ListVM");
      sKeys.put(111, "roomNormalListVM");
      sKeys.put(112, "roomSearchVM");
      sKeys.put(113, "roomVm");
      sKeys.put(114, "select");
      sKeys.put(115, "sendDynamicVM");
      sKeys.put(116, "sendRecordVM");
      sKeys.put(117, "setPasswordVM");
      sKeys.put(118, "settingsVM");
      sKeys.put(119, "shopList");
      sKeys.put(120, "spanCount");
      sKeys.put(121, "state");
      sKeys.put(122, "support");
      sKeys.put(123, "supportVideo");
      sKeys.put(124, "supportVoice");
      sKeys.put(125, "teenagerModelVM");
      sKeys.put(126, "time");
      sKeys.put(127, "title");
      sKeys.put(128, "userSearchVM");
      sKeys.put(129, "videoFrame");
      sKeys.put(130, "videoUrl");
      sKeys.put(131, "viewModel");
      sKeys.put(132, "visitListVM");
      sKeys.put(133, "walletDetailVM");
      // 134 is the highest id stored; convertBrIdToString returns null for any id that has no put
      // in this block.
      sKeys.put(134, "wealthAndPowerVM");
    }
  }

  /**
   * Holder for the tag to layout id map used by getLayoutId, initialized lazily and once in the
   * same way as InnerBrLookup. Its keys are exactly the tag strings compared in getDataBinder, so
   * the two must change together. A tag present here but absent from the switch maps to a layout
   * whose binding this mapper cannot build, and one missing here makes getLayoutId answer 0 for a
   * tag getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by String, so lookups use equals and hashCode and need the full tag including the
     * "layout/" prefix and "_0" suffix. The constructor argument is only the initial capacity
     * passed to HashMap, which resizes on its own once its load factor is exceeded.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Worked pair: "layout/activity_beautify_settings_0" maps to
      // R.layout.activity_beautify_settings, which INTERNAL_LAYOUT_ID_LOOKUP maps to 3, whose case
      // in getDataBinder expects that same string. The three tables thus form a loop that a tag
      // travels round unchanged.
      sKeys.put("layout/activity_beautify_settings_0", R.layout.activity_beautify_settings);
      sKeys.put("layout/activity_blacklist_0", R.layout.activity_blacklist);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_chat_price_setting_0", R.layout.activity_chat_price_setting);
      sKeys.put("layout/activity_custom_say_hi_0", R.layout.activity_custom_say_hi);
      sKeys.put("layout/activity_diamond_0", R.layout.activity_diamond);
      sKeys.put("layout/activity_edit_company_0", R.layout.activity_edit_company);
      sKeys.put("layout/activity_edit_custom_say_hi_0", R.layout.activity_edit_custom_say_hi);
      sKeys.put("layout/activity_edit_education_0", R.layout.activity_edit_education);
      sKeys.put("layout/activity_edit_gender_0", R.layout.activity_edit_gender);
      sKeys.put("layout/activity_edit_information_0", R.layout.activity_edit_information);
      sKeys.put("layout/activity_edit_love_goal_0", R.layout.activity_edit_love_goal);
      sKeys.put("layout/activity_edit_nickname_0", R.layout.activity_edit_nickname);
      sKeys.put("layout/activity_edit_occupation_0", R.layout.activity_edit_occupation);
      sKeys.put("layout/activity_edit_personal_other_tag_0", R.layout.activity_edit_personal_other_tag);
      sKeys.put("layout/activity_edit_personal_tag_0", R.layout.activity_edit_personal_tag);
      sKeys.put("layout/activity_edit_school_0", R.layout.activity_edit_school);
      sKeys.put("layout/activity_gift_wall_0", R.layout.activity_gift_wall);
      sKeys.put("layout/activity_introduction_0", R.layout.activity_introduction);
      sKeys.put("layout/activity_life_photo_0", R.layout.activity_life_photo);
      sKeys.put("layout/activity_likes_0", R.layout.activity_likes);
      sKeys.put("layout/activity_manual_audit_0", R.layout.activity_manual_audit);
      sKeys.put("layout/activity_manual_authentication_0", R.layout.activity_manual_authentication);
      sKeys.put("layout/activity_mine_follows_and_fans_0", R.layout.activity_mine_follows_and_fans);
      sKeys.put("layout/activity_mine_room_list_0", R.layout.activity_mine_room_list);
      sKeys.put("layout/activity_mine_shop_0", R.layout.activity_mine_shop);
      sKeys.put("layout/activity_my_wallet_0", R.layout.activity_my_wallet);
      sKeys.put("layout/activity_password_0", R.layout.activity_password);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_personal_bg_list_0", R.layout.activity_personal_bg_list);
      sKeys.put("layout/activity_phone_verify_0", R.layout.activity_phone_verify);
      sKeys.put("layout/activity_picture_preview_0", R.layout.activity_picture_preview);
      sKeys.put("layout/activity_real_me_auth_0", R.layout.activity_real_me_auth);
      sKeys.put("layout/activity_reward_desc_0", R.layout.activity_reward_desc);
      sKeys.put("layout/activity_say_hello_0", R.layout.activity_say_hello);
      sKeys.put("layout/activity_say_hello_photo_setting_0", R.layout.activity_say_hello_photo_setting);
      sKeys.put("layout/activity_say_hello_video_0", R.layout.activity_say_hello_video);
      sKeys.put("layout/activity_send_dynamic_0", R.layout.activity_send_dynamic);
      sKeys.put("layout/activity_send_recording_0", R.layout.activity_send_recording);
      sKeys.put("layout/activity_setting_phone_number_0", R.layout.activity_setting_phone_number);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_shop_0", R.layout.activity_shop);
      sKeys.put("layout/activity_teenager_model_0", R.layout.activity_teenager_model);
      sKeys.put("layout/activity_visit_list_0", R.layout.activity_visit_list);
      sKeys.put("layout/activity_wallet_detail_0", R.layout.activity_wallet_detail);
      sKeys.put("layout/activity_wealth_and_power_0", R.layout.activity_wealth_and_power);
      sKeys.put("layout/fragment_be_liked_0", R.layout.fragment_be_liked);
      sKeys.put("layout/fragment_both_like_0", R.layout.fragment_both_like);
      sKeys.put("layout/fragment_confirm_password_0", R.layout.fragment_confirm_password);
      sKeys.put("layout/fragment_input_password_0", R.layout.fragment_input_password);
      sKeys.put("layout/fragment_like_0", R.layout.fragment_like);
      sKeys.put("layout/fragment_mine_fans_0", R.layout.fragment_mine_fans);
      sKeys.put("layout/fragment_mine_follows_0", R.layout.fragment_mine_follows);
      sKeys.put("layout/fragment_mine_module_0", R.layout.fragment_mine_module);
      sKeys.put("layout/fragment_personal_dynamic_0", R.layout.fragment_personal_dynamic);
      sKeys.put("layout/fragment_personal_info_0", R.layout.fragment_personal_info);
      sKeys.put("layout/fragment_picture_0", R.layout.fragment_picture);
      sKeys.put("layout/fragment_set_password_0", R.layout.fragment_set_password);
      sKeys.put("layout/fragment_shop_mine_list_0", R.layout.fragment_shop_mine_list);
      sKeys.put("layout/header_personal_0", R.layout.header_personal);
      sKeys.put("layout/item_blacklist_0", R.layout.item_blacklist);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_detail_0", R.layout.item_detail);
      sKeys.put("layout/item_shop_avatar_0", R.layout.item_shop_avatar);
      sKeys.put("layout/item_shop_avatar_mine_0", R.layout.item_shop_avatar_mine);
      sKeys.put("layout/item_sound_recording_say_hello_0", R.layout.item_sound_recording_say_hello);
      sKeys.put("layout/view_base_top_0", R.layout.view_base_top);
      sKeys.put("layout/view_moment_delete_0", R.layout.view_moment_delete);
      sKeys.put("layout/view_moment_report_0", R.layout.view_moment_report);
      sKeys.put("layout/activity_dynamic_detail_0", R.layout.activity_dynamic_detail);
      sKeys.put("layout/activity_invest_web_view_0", R.layout.activity_invest_web_view);
      sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
      sKeys.put("layout/activity_test_cctv_kt_0", R.layout.activity_test_cctv_kt);
      sKeys.put("layout/item_seen_me_0", R.layout.item_seen_me);
      // A duplicated key in this block would let the later put replace the earlier one without any
      // error, since HashMap.put overwrites the value for an equal key.
      sKeys.put("layout/item_to_comment_0", R.layout.item_to_comment);
    }
  }
}
