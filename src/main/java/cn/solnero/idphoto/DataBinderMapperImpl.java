/*
 * Maps Android layout resource ids and view tags to the androidx data binding class for each of
 * this module's 75 layouts, and maps binding variable ids to their names. getDataBinder first
 * translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a dense local id from 1 to 75. A
 * switch on that local id then checks the root view's tag and constructs the matching binding.
 * getLayoutId works in the other direction, from a tag string to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. collectDependencies returns
 * the mappers of three other modules, and a null or 0 result from a lookup here means this mapper
 * does not handle that layout.
 */
package cn.solnero.idphoto;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.solnero.idphoto.databinding.ActivityAbTestPayBindingImpl;
import cn.solnero.idphoto.databinding.ActivityAboutAppBindingImpl;
import cn.solnero.idphoto.databinding.ActivityAddaddressBindingImpl;
import cn.solnero.idphoto.databinding.ActivityAddresslistBindingImpl;
import cn.solnero.idphoto.databinding.ActivityAlbumBindingImpl;
import cn.solnero.idphoto.databinding.ActivityCBindingImpl;
import cn.solnero.idphoto.databinding.ActivityCartBindingImpl;
import cn.solnero.idphoto.databinding.ActivityCompressBindingImpl;
import cn.solnero.idphoto.databinding.ActivityCompressSucBindingImpl;
import cn.solnero.idphoto.databinding.ActivityConvertSucBindingImpl;
import cn.solnero.idphoto.databinding.ActivityEditBindingImpl;
import cn.solnero.idphoto.databinding.ActivityEphotoDetailBindingImpl;
import cn.solnero.idphoto.databinding.ActivityFormatConvertBindingImpl;
import cn.solnero.idphoto.databinding.ActivityGuideBindingImpl;
import cn.solnero.idphoto.databinding.ActivityLoginBindingImpl;
import cn.solnero.idphoto.databinding.ActivityLogoutBindingImpl;
import cn.solnero.idphoto.databinding.ActivityMainBindingImpl;
import cn.solnero.idphoto.databinding.ActivityPreviewNewBindingImpl;
import cn.solnero.idphoto.databinding.ActivityPrintOrderdetailBindingImpl;
import cn.solnero.idphoto.databinding.ActivitySearchBindingImpl;
import cn.solnero.idphoto.databinding.ActivitySettingBindingImpl;
import cn.solnero.idphoto.databinding.ActivitySplashBindingImpl;
import cn.solnero.idphoto.databinding.ActivitySysPermissionBindingImpl;
import cn.solnero.idphoto.databinding.ActivityTutorialBindingImpl;
import cn.solnero.idphoto.databinding.ActivityVipPaymentBindingImpl;
import cn.solnero.idphoto.databinding.ActivityWebBindingImpl;
import cn.solnero.idphoto.databinding.AddressEditRecycleviewContentBindingImpl;
import cn.solnero.idphoto.databinding.DialogAddPrintBindingImpl;
import cn.solnero.idphoto.databinding.DialogAlertBindingImpl;
import cn.solnero.idphoto.databinding.DialogCancelorderBindingImpl;
import cn.solnero.idphoto.databinding.DialogCheckoutBindingImpl;
import cn.solnero.idphoto.databinding.DialogCheckoutPrintBindingImpl;
import cn.solnero.idphoto.databinding.DialogCommonBindingImpl;
import cn.solnero.idphoto.databinding.DialogCommonChangeclothesBindingImpl;
import cn.solnero.idphoto.databinding.DialogCourseBindingImpl;
import cn.solnero.idphoto.databinding.DialogCustomsizeBindingImpl;
import cn.solnero.idphoto.databinding.DialogDetainmentBindingImpl;
import cn.solnero.idphoto.databinding.DialogPbPreviewBindingImpl;
import cn.solnero.idphoto.databinding.DialogPsermissionExplainBindingImpl;
import cn.solnero.idphoto.databinding.DialogUpdataBindingImpl;
import cn.solnero.idphoto.databinding.DialogVipStayBindingImpl;
import cn.solnero.idphoto.databinding.FragmentChoseBackgrdoundBindingImpl;
import cn.solnero.idphoto.databinding.FragmentDressingBindingImpl;
import cn.solnero.idphoto.databinding.FragmentEditMenuBindingImpl;
import cn.solnero.idphoto.databinding.FragmentFacabeautyBindingImpl;
import cn.solnero.idphoto.databinding.FragmentMainBindingImpl;
import cn.solnero.idphoto.databinding.FragmentMoreSizeBindingImpl;
import cn.solnero.idphoto.databinding.FragmentOrderBindingImpl;
import cn.solnero.idphoto.databinding.FragmentPhotosBindingImpl;
import cn.solnero.idphoto.databinding.FragmentProfileBindingImpl;
import cn.solnero.idphoto.databinding.FragmentSpecificationBindingImpl;
import cn.solnero.idphoto.databinding.FragmentToolsBindingImpl;
import cn.solnero.idphoto.databinding.FragmentViewpageOrderBindingImpl;
import cn.solnero.idphoto.databinding.GridItemMain1BindingImpl;
import cn.solnero.idphoto.databinding.GridItemMainBindingImpl;
import cn.solnero.idphoto.databinding.ItemAbTestPayBindingImpl;
import cn.solnero.idphoto.databinding.ItemHistoryBindingImpl;
import cn.solnero.idphoto.databinding.ItemHotBindingImpl;
import cn.solnero.idphoto.databinding.ItemImgMsgBindingImpl;
import cn.solnero.idphoto.databinding.ItemPermissionExplainBindingImpl;
import cn.solnero.idphoto.databinding.ListItemClothesBindingImpl;
import cn.solnero.idphoto.databinding.ListItemMainSplictBindingImpl;
import cn.solnero.idphoto.databinding.ListItemMoreSizeBindingImpl;
import cn.solnero.idphoto.databinding.ListItemOrderBindingImpl;
import cn.solnero.idphoto.databinding.ListItemSpecificationBindingImpl;
import cn.solnero.idphoto.databinding.MainRecycleviewItemBindingImpl;
import cn.solnero.idphoto.databinding.OrderRecycleviewItemBindingImpl;
import cn.solnero.idphoto.databinding.PermissionDeniedLayoutBindingImpl;
import cn.solnero.idphoto.databinding.PrintOrderDetailBindingImpl;
import cn.solnero.idphoto.databinding.PrintRecycleviewContentBindingImpl;
import cn.solnero.idphoto.databinding.PrintRecycleviewContentZntjBindingImpl;
import cn.solnero.idphoto.databinding.PrintRecycleviewFootBindingImpl;
import cn.solnero.idphoto.databinding.PrintRecycleviewHeadBindingImpl;
import cn.solnero.idphoto.databinding.UpdataRecycleviewItemBindingImpl;
import cn.solnero.idphoto.databinding.ViewTabItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and written only inside static initializers, so instances carry no fields of
 * their own and every instance answers identically. To add a layout, four places must change
 * together: a LAYOUT_ constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view
 * getDataBinder, and a put into InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats any result above 0 as a known layout, so a constant set to 0 would make
   * its layout look unknown and return null. Every value must also differ from every other,
   * because each one serves as a switch case label and Java rejects duplicate labels at compile
   * time.
   */
  private static final int LAYOUT_ACTIVITYABTESTPAY = 1;

  private static final int LAYOUT_ACTIVITYABOUTAPP = 2;

  private static final int LAYOUT_ACTIVITYADDADDRESS = 3;

  private static final int LAYOUT_ACTIVITYADDRESSLIST = 4;

  private static final int LAYOUT_ACTIVITYALBUM = 5;

  private static final int LAYOUT_ACTIVITYC = 6;

  private static final int LAYOUT_ACTIVITYCART = 7;

  private static final int LAYOUT_ACTIVITYCOMPRESS = 8;

  private static final int LAYOUT_ACTIVITYCOMPRESSSUC = 9;

  private static final int LAYOUT_ACTIVITYCONVERTSUC = 10;

  private static final int LAYOUT_ACTIVITYEDIT = 11;

  private static final int LAYOUT_ACTIVITYEPHOTODETAIL = 12;

  private static final int LAYOUT_ACTIVITYFORMATCONVERT = 13;

  private static final int LAYOUT_ACTIVITYGUIDE = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYLOGOUT = 16;

  private static final int LAYOUT_ACTIVITYMAIN = 17;

  private static final int LAYOUT_ACTIVITYPREVIEWNEW = 18;

  private static final int LAYOUT_ACTIVITYPRINTORDERDETAIL = 19;

  private static final int LAYOUT_ACTIVITYSEARCH = 20;

  private static final int LAYOUT_ACTIVITYSETTING = 21;

  private static final int LAYOUT_ACTIVITYSPLASH = 22;

  private static final int LAYOUT_ACTIVITYSYSPERMISSION = 23;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 24;

  private static final int LAYOUT_ACTIVITYVIPPAYMENT = 25;

  private static final int LAYOUT_ACTIVITYWEB = 26;

  /**
   * Numbers follow the alphabetical order of the layout names. The activity layouts fill 1 to 26,
   * and this one starts the next group at 27. Inserting a name mid-list shifts every later number,
   * which stays consistent as long as the tables and cases refer to the constants and not to
   * literal numbers.
   */
  private static final int LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT = 27;

  /**
   * The dialog layouts take 28 through 41.
   */
  private static final int LAYOUT_DIALOGADDPRINT = 28;

  private static final int LAYOUT_DIALOGALERT = 29;

  private static final int LAYOUT_DIALOGCANCELORDER = 30;

  private static final int LAYOUT_DIALOGCHECKOUT = 31;

  private static final int LAYOUT_DIALOGCHECKOUTPRINT = 32;

  private static final int LAYOUT_DIALOGCOMMON = 33;

  private static final int LAYOUT_DIALOGCOMMONCHANGECLOTHES = 34;

  private static final int LAYOUT_DIALOGCOURSE = 35;

  private static final int LAYOUT_DIALOGCUSTOMSIZE = 36;

  private static final int LAYOUT_DIALOGDETAINMENT = 37;

  private static final int LAYOUT_DIALOGPBPREVIEW = 38;

  private static final int LAYOUT_DIALOGPSERMISSIONEXPLAIN = 39;

  private static final int LAYOUT_DIALOGUPDATA = 40;

  private static final int LAYOUT_DIALOGVIPSTAY = 41;

  /**
   * The fragment layouts take 42 through 53. The spelling of the name matches the layout name used
   * verbatim in the tag strings below, so renaming one side alone would break the match.
   */
  private static final int LAYOUT_FRAGMENTCHOSEBACKGRDOUND = 42;

  private static final int LAYOUT_FRAGMENTDRESSING = 43;

  private static final int LAYOUT_FRAGMENTEDITMENU = 44;

  private static final int LAYOUT_FRAGMENTFACABEAUTY = 45;

  private static final int LAYOUT_FRAGMENTMAIN = 46;

  private static final int LAYOUT_FRAGMENTMORESIZE = 47;

  private static final int LAYOUT_FRAGMENTORDER = 48;

  private static final int LAYOUT_FRAGMENTPHOTOS = 49;

  private static final int LAYOUT_FRAGMENTPROFILE = 50;

  private static final int LAYOUT_FRAGMENTSPECIFICATION = 51;

  private static final int LAYOUT_FRAGMENTTOOLS = 52;

  private static final int LAYOUT_FRAGMENTVIEWPAGEORDER = 53;

  /**
   * grid_item_main gets 54 and grid_item_main1 gets 55, because sorting the names as text puts
   * "main" before "main1".
   */
  private static final int LAYOUT_GRIDITEMMAIN = 54;

  private static final int LAYOUT_GRIDITEMMAIN1 = 55;

  private static final int LAYOUT_ITEMABTESTPAY = 56;

  private static final int LAYOUT_ITEMHISTORY = 57;

  private static final int LAYOUT_ITEMHOT = 58;

  private static final int LAYOUT_ITEMIMGMSG = 59;

  private static final int LAYOUT_ITEMPERMISSIONEXPLAIN = 60;

  private static final int LAYOUT_LISTITEMCLOTHES = 61;

  private static final int LAYOUT_LISTITEMMAINSPLICT = 62;

  private static final int LAYOUT_LISTITEMMORESIZE = 63;

  private static final int LAYOUT_LISTITEMORDER = 64;

  private static final int LAYOUT_LISTITEMSPECIFICATION = 65;

  private static final int LAYOUT_MAINRECYCLEVIEWITEM = 66;

  private static final int LAYOUT_ORDERRECYCLEVIEWITEM = 67;

  private static final int LAYOUT_PERMISSIONDENIEDLAYOUT = 68;

  private static final int LAYOUT_PRINTORDERDETAIL = 69;

  private static final int LAYOUT_PRINTRECYCLEVIEWCONTENT = 70;

  private static final int LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ = 71;

  private static final int LAYOUT_PRINTRECYCLEVIEWFOOT = 72;

  private static final int LAYOUT_PRINTRECYCLEVIEWHEAD = 73;

  private static final int LAYOUT_UPDATARECYCLEVIEWITEM = 74;

  /**
   * The largest value, 75, equals the number of layouts and the initial capacity given to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup. A new layout would take 76. Raising those
   * capacities is optional, because SparseIntArray and HashMap both grow when needed.
   */
  private static final int LAYOUT_VIEWTABITEM = 75;

  /**
   * Keys are R.layout resource ids and values are the local constants above. SparseIntArray keeps
   * its keys sorted and finds them by binary search, so with 75 keys a lookup needs at most 7
   * comparisons (2^7 = 128 ≥ 75). It also stores primitive ints, so no Integer boxing happens on
   * each lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // The table is filled once, when the class is initialised, before any method can run. Every
    // layout needs exactly one put here. Without one, its id falls through to 0 and getDataBinder
    // returns null for it. A repeated key overwrites the earlier value, leaving the last put in
    // force.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ab_test_pay, LAYOUT_ACTIVITYABTESTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_app, LAYOUT_ACTIVITYABOUTAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addaddress, LAYOUT_ACTIVITYADDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addresslist, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_c, LAYOUT_ACTIVITYC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress, LAYOUT_ACTIVITYCOMPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress_suc, LAYOUT_ACTIVITYCOMPRESSSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_convert_suc, LAYOUT_ACTIVITYCONVERTSUC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ephoto_detail, LAYOUT_ACTIVITYEPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_format_convert, LAYOUT_ACTIVITYFORMATCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_new, LAYOUT_ACTIVITYPREVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_print_orderdetail, LAYOUT_ACTIVITYPRINTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sys_permission, LAYOUT_ACTIVITYSYSPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_payment, LAYOUT_ACTIVITYVIPPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_edit_recycleview_content, LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_print, LAYOUT_DIALOGADDPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alert, LAYOUT_DIALOGALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancelorder, LAYOUT_DIALOGCANCELORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_checkout, LAYOUT_DIALOGCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_checkout_print, LAYOUT_DIALOGCHECKOUTPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_changeclothes, LAYOUT_DIALOGCOMMONCHANGECLOTHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_course, LAYOUT_DIALOGCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customsize, LAYOUT_DIALOGCUSTOMSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detainment, LAYOUT_DIALOGDETAINMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pb_preview, LAYOUT_DIALOGPBPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_psermission_explain, LAYOUT_DIALOGPSERMISSIONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_updata, LAYOUT_DIALOGUPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_stay, LAYOUT_DIALOGVIPSTAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chose_backgrdound, LAYOUT_FRAGMENTCHOSEBACKGRDOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dressing, LAYOUT_FRAGMENTDRESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_menu, LAYOUT_FRAGMENTEDITMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facabeauty, LAYOUT_FRAGMENTFACABEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_size, LAYOUT_FRAGMENTMORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photos, LAYOUT_FRAGMENTPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_specification, LAYOUT_FRAGMENTSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_viewpage_order, LAYOUT_FRAGMENTVIEWPAGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_main, LAYOUT_GRIDITEMMAIN);
    // This entry and the one above are separate keys with separate values, 54 and 55, even though
    // the names share a prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_main1, LAYOUT_GRIDITEMMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ab_test_pay, LAYOUT_ITEMABTESTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot, LAYOUT_ITEMHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_img_msg, LAYOUT_ITEMIMGMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_explain, LAYOUT_ITEMPERMISSIONEXPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_clothes, LAYOUT_LISTITEMCLOTHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_main_splict, LAYOUT_LISTITEMMAINSPLICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_more_size, LAYOUT_LISTITEMMORESIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_specification, LAYOUT_LISTITEMSPECIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_recycleview_item, LAYOUT_MAINRECYCLEVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_recycleview_item, LAYOUT_ORDERRECYCLEVIEWITEM);
    // permission_denied_layout sorts after order_recycleview_item, giving it 68.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_denied_layout, LAYOUT_PERMISSIONDENIEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_order_detail, LAYOUT_PRINTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_content, LAYOUT_PRINTRECYCLEVIEWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_content_zntj, LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_foot, LAYOUT_PRINTRECYCLEVIEWFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_recycleview_head, LAYOUT_PRINTRECYCLEVIEWHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.updata_recycleview_item, LAYOUT_UPDATARECYCLEVIEWITEM);
    // This is the last put. The 75 entries here must stay equal in number to the switch cases and
    // to the entries of InnerLayoutIdLookup, or the three tables disagree about which layouts
    // exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tab_item, LAYOUT_VIEWTABITEM);
  }

  /**
   * Builds the binding object for a single inflated root view. An unknown layout returns null
   * without the view being touched. A known layout requires a non-null tag, and the switch then
   * compares the tag with the one string accepted for that layout and constructs the binding from
   * the component and view. Example: R.layout.fragment_tools maps to 52, the tag must be
   * "layout/fragment_tools_0", and the result is a FragmentToolsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that is not in the table, including 0 or an id belonging to another module, get
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because of this guard, view.getTag() is only called for known layouts, so an unknown layout
    // returns null even when the view has no tag. A null view with a known layout would throw
    // NullPointerException on the next line.
    if(localizedLayoutId > 0) {
      // The tag is read as an Object. View.setTag accepts any object, so the tag need not be a
      // String.
      final Object tag = view.getTag();
      // A missing tag is reported here, before the switch, so every case can assume a non-null tag
      // when it builds its message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws inside its own braces, so there is no fall-through. A
      // local id with no case would leave the switch and reach the final return null. That cannot
      // happen while all 75 constants have a case.
      switch(localizedLayoutId) {
        // This case shows the shape every case follows: one exact tag string, one binding class,
        // and one exception naming the layout.
        case  LAYOUT_ACTIVITYABTESTPAY: {
          // The literal sits on the left of equals, so a non-String tag simply compares false.
          // Only an exact match is accepted, so "layout/activity_ab_test_pay_1" or a trailing
          // space is rejected.
          if ("layout/activity_ab_test_pay_0".equals(tag)) {
            // The constructor receives the component and the same root view whose tag was just
            // checked.
            return new ActivityAbTestPayBindingImpl(component, view);
          }
          // The message concatenation calls the tag's toString. Throwing IllegalArgumentException
          // lets a caller tell a wrong tag apart from the missing-tag RuntimeException thrown
          // above, since the former is a subclass of the latter.
          throw new IllegalArgumentException("The tag for activity_ab_test_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYABOUTAPP: {
          if ("layout/activity_about_app_0".equals(tag)) {
            return new ActivityAboutAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESS: {
          if ("layout/activity_addaddress_0".equals(tag)) {
            return new ActivityAddaddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addaddress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_addresslist_0".equals(tag)) {
            return new ActivityAddresslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addresslist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYC: {
          if ("layout/activity_c_0".equals(tag)) {
            return new ActivityCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_c is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCART: {
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESS: {
          if ("layout/activity_compress_0".equals(tag)) {
            return new ActivityCompressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESSSUC: {
          if ("layout/activity_compress_suc_0".equals(tag)) {
            return new ActivityCompressSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERTSUC: {
          if ("layout/activity_convert_suc_0".equals(tag)) {
            return new ActivityConvertSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_convert_suc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEPHOTODETAIL: {
          if ("layout/activity_ephoto_detail_0".equals(tag)) {
            return new ActivityEphotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ephoto_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMATCONVERT: {
          if ("layout/activity_format_convert_0".equals(tag)) {
            return new ActivityFormatConvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_format_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            return new ActivityGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUT: {
          if ("layout/activity_logout_0".equals(tag)) {
            return new ActivityLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
        }
        // Example: getDataBinder(c, v, R.layout.activity_main) gets 17 from the table and lands
        // here. If v's tag is "layout/activity_main_0", it returns an ActivityMainBindingImpl. A
        // tag of "layout/activity_main" without the suffix throws the exception below.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWNEW: {
          if ("layout/activity_preview_new_0".equals(tag)) {
            return new ActivityPreviewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRINTORDERDETAIL: {
          if ("layout/activity_print_orderdetail_0".equals(tag)) {
            return new ActivityPrintOrderdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_print_orderdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSPERMISSION: {
          if ("layout/activity_sys_permission_0".equals(tag)) {
            return new ActivitySysPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sys_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTUTORIAL: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new ActivityTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAYMENT: {
          if ("layout/activity_vip_payment_0".equals(tag)) {
            return new ActivityVipPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Local id 27 is the first after the activity group. Case order mirrors the constants,
        // although Java allows cases to appear in any order.
        case  LAYOUT_ADDRESSEDITRECYCLEVIEWCONTENT: {
          if ("layout/address_edit_recycleview_content_0".equals(tag)) {
            return new AddressEditRecycleviewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for address_edit_recycleview_content is invalid. Received: " + tag);
        }
        // The dialog cases, 28 to 41, start here. Each tag literal is "layout/" followed by the
        // layout name and "_0".
        case  LAYOUT_DIALOGADDPRINT: {
          if ("layout/dialog_add_print_0".equals(tag)) {
            return new DialogAddPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_print is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGALERT: {
          if ("layout/dialog_alert_0".equals(tag)) {
            return new DialogAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELORDER: {
          if ("layout/dialog_cancelorder_0".equals(tag)) {
            return new DialogCancelorderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancelorder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKOUT: {
          if ("layout/dialog_checkout_0".equals(tag)) {
            return new DialogCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHECKOUTPRINT: {
          if ("layout/dialog_checkout_print_0".equals(tag)) {
            return new DialogCheckoutPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_checkout_print is invalid. Received: " + tag);
        }
        // The tag "layout/dialog_common_0" never matches the tag of dialog_common_changeclothes.
        // equals compares whole strings, not prefixes, so layouts whose names share a prefix stay
        // apart.
        case  LAYOUT_DIALOGCOMMON: {
          if ("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONCHANGECLOTHES: {
          if ("layout/dialog_common_changeclothes_0".equals(tag)) {
            return new DialogCommonChangeclothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_changeclothes is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOURSE: {
          if ("layout/dialog_course_0".equals(tag)) {
            return new DialogCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_course is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOMSIZE: {
          if ("layout/dialog_customsize_0".equals(tag)) {
            return new DialogCustomsizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customsize is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDETAINMENT: {
          if ("layout/dialog_detainment_0".equals(tag)) {
            return new DialogDetainmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detainment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPBPREVIEW: {
          if ("layout/dialog_pb_preview_0".equals(tag)) {
            return new DialogPbPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pb_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPSERMISSIONEXPLAIN: {
          // This literal must match the key for the same layout in InnerLayoutIdLookup character
          // for character. Changing one without the other makes getLayoutId and this check
          // disagree about the layout.
          if ("layout/dialog_psermission_explain_0".equals(tag)) {
            return new DialogPsermissionExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_psermission_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATA: {
          if ("layout/dialog_updata_0".equals(tag)) {
            return new DialogUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_updata is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPSTAY: {
          if ("layout/dialog_vip_stay_0".equals(tag)) {
            return new DialogVipStayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_stay is invalid. Received: " + tag);
        }
        // The fragment cases, 42 to 53, start here.
        case  LAYOUT_FRAGMENTCHOSEBACKGRDOUND: {
          if ("layout/fragment_chose_backgrdound_0".equals(tag)) {
            return new FragmentChoseBackgrdoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chose_backgrdound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRESSING: {
          if ("layout/fragment_dressing_0".equals(tag)) {
            return new FragmentDressingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dressing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITMENU: {
          if ("layout/fragment_edit_menu_0".equals(tag)) {
            return new FragmentEditMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACABEAUTY: {
          if ("layout/fragment_facabeauty_0".equals(tag)) {
            return new FragmentFacabeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facabeauty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORESIZE: {
          if ("layout/fragment_more_size_0".equals(tag)) {
            return new FragmentMoreSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOS: {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new FragmentPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPECIFICATION: {
          if ("layout/fragment_specification_0".equals(tag)) {
            return new FragmentSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPAGEORDER: {
          if ("layout/fragment_viewpage_order_0".equals(tag)) {
            return new FragmentViewpageOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_viewpage_order is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMMAIN: {
          if ("layout/grid_item_main_0".equals(tag)) {
            return new GridItemMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_main is invalid. Received: " + tag);
        }
        // The check is against "layout/grid_item_main1_0", so a tag for grid_item_main never
        // matches here, and the reverse holds in the case above.
        case  LAYOUT_GRIDITEMMAIN1: {
          if ("layout/grid_item_main1_0".equals(tag)) {
            return new GridItemMain1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_main1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMABTESTPAY: {
          if ("layout/item_ab_test_pay_0".equals(tag)) {
            return new ItemAbTestPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ab_test_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT: {
          if ("layout/item_hot_0".equals(tag)) {
            return new ItemHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGMSG: {
          if ("layout/item_img_msg_0".equals(tag)) {
            return new ItemImgMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_img_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONEXPLAIN: {
          if ("layout/item_permission_explain_0".equals(tag)) {
            return new ItemPermissionExplainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_explain is invalid. Received: " + tag);
        }
        // The list item layouts take 61 to 65 and are reached only when the layout id passed in is
        // one of theirs.
        case  LAYOUT_LISTITEMCLOTHES: {
          if ("layout/list_item_clothes_0".equals(tag)) {
            return new ListItemClothesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_clothes is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAINSPLICT: {
          if ("layout/list_item_main_splict_0".equals(tag)) {
            return new ListItemMainSplictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_main_splict is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMORESIZE: {
          if ("layout/list_item_more_size_0".equals(tag)) {
            return new ListItemMoreSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_more_size is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new ListItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSPECIFICATION: {
          if ("layout/list_item_specification_0".equals(tag)) {
            return new ListItemSpecificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_specification is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRECYCLEVIEWITEM: {
          if ("layout/main_recycleview_item_0".equals(tag)) {
            return new MainRecycleviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_recycleview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERRECYCLEVIEWITEM: {
          if ("layout/order_recycleview_item_0".equals(tag)) {
            return new OrderRecycleviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_recycleview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONDENIEDLAYOUT: {
          if ("layout/permission_denied_layout_0".equals(tag)) {
            return new PermissionDeniedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_denied_layout is invalid. Received: " + tag);
        }
        // print_order_detail (69) and activity_print_orderdetail (19) are distinct layouts with
        // distinct tags and binding classes. The layoutId argument alone decides which case runs.
        case  LAYOUT_PRINTORDERDETAIL: {
          if ("layout/print_order_detail_0".equals(tag)) {
            return new PrintOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWCONTENT: {
          if ("layout/print_recycleview_content_0".equals(tag)) {
            return new PrintRecycleviewContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_content is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWCONTENTZNTJ: {
          if ("layout/print_recycleview_content_zntj_0".equals(tag)) {
            return new PrintRecycleviewContentZntjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_content_zntj is invalid. Received: " + tag);
        }
        // foot gets 72 and head gets 73 because "foot" sorts before "head". The tag check still
        // ties each case to its own layout.
        case  LAYOUT_PRINTRECYCLEVIEWFOOT: {
          if ("layout/print_recycleview_foot_0".equals(tag)) {
            return new PrintRecycleviewFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTRECYCLEVIEWHEAD: {
          if ("layout/print_recycleview_head_0".equals(tag)) {
            return new PrintRecycleviewHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_recycleview_head is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATARECYCLEVIEWITEM: {
          if ("layout/updata_recycleview_item_0".equals(tag)) {
            return new UpdataRecycleviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for updata_recycleview_item is invalid. Received: " + tag);
        }
        // This is the last case, local id 75. A new layout's case goes alongside these with its
        // own constant, tag literal and binding class.
        case  LAYOUT_VIEWTABITEM: {
          if ("layout/view_tab_item_0".equals(tag)) {
            return new ViewTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. Null signals that this
    // mapper does not know the layout, not an error.
    return null;
  }

  /**
   * Handles bindings given as several root views. A null or empty array returns null at once. For
   * a known layout, it reads the first view's tag and throws if that tag is missing. No switch
   * follows the check, so every path through this method ends by returning null. For an unknown
   * layout, it returns null without reading any tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test comes before views[0] is read, so an empty array yields null rather than
    // ArrayIndexOutOfBoundsException. The elements are not checked, so a null views[0] with a
    // known layout would throw NullPointerException at the getTag call.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on views[1] onward play no part.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The same message and exception type as the single-view overload, so a missing tag looks
        // the same whichever overload is called.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as "layout/fragment_main_0" into R.layout.fragment_main through
   * InnerLayoutIdLookup. It returns 0 both for null and for a tag not in the map, the same value
   * SparseIntArray gives for a missing key, so 0 means "not this module's layout" throughout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means InnerLayoutIdLookup is not touched, so its map is not
    // built by a null call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. The
    // 75-entry map is therefore built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable id: for example, 3 gives "orderInfo" and 0
   * gives "_all". SparseArray.get returns null for any id outside 0 to 4, such as 5 or -1, and
   * that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static initializer, which fills the five names
    // before the get runs.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three other modules, each constructed fresh on every call. The initial
   * capacity 3 equals the number of adds, so the list never grows. A new mutable ArrayList is
   * returned each time, so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx data binding library's base adapters module. The other
    // two belong to the modules named in their package paths.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solnero.common.DataBinderMapperImpl());
    result.add(new com.solnero.permissionmanager.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class. The JVM runs its static initializer once, on first access to sKeys, and
   * before any read of it, so the names exist by the time convertBrIdToString looks them up.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 5 equals the number of puts below, so the array is never resized.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all", and ids 1 to 4 carry the names in alphabetical order: idSize,
      // onClick, orderInfo, viewModel. Changing a pair here changes only what convertBrIdToString
      // reports for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "idSize");
      sKeys.put(2, "onClick");
      sKeys.put(3, "orderInfo");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Nested holder class whose map is built on first access from getLayoutId, separately from the
   * SparseIntArray above. It runs the opposite direction to INTERNAL_LAYOUT_ID_LOOKUP, from tag
   * text to resource id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 75 rounds up to a table of 128 slots, with a resize threshold of 96
     * under HashMap's default load factor of 0.75. All 75 entries therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Each key is "layout/" plus the layout name plus "_0", and each value is the resource id.
      // For example, getLayoutId("layout/activity_ab_test_pay_0") returns
      // R.layout.activity_ab_test_pay, which getDataBinder maps to local id 1 and then accepts the
      // same tag string.
      sKeys.put("layout/activity_ab_test_pay_0", R.layout.activity_ab_test_pay);
      sKeys.put("layout/activity_about_app_0", R.layout.activity_about_app);
      sKeys.put("layout/activity_addaddress_0", R.layout.activity_addaddress);
      sKeys.put("layout/activity_addresslist_0", R.layout.activity_addresslist);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_c_0", R.layout.activity_c);
      sKeys.put("layout/activity_cart_0", R.layout.activity_cart);
      sKeys.put("layout/activity_compress_0", R.layout.activity_compress);
      sKeys.put("layout/activity_compress_suc_0", R.layout.activity_compress_suc);
      sKeys.put("layout/activity_convert_suc_0", R.layout.activity_convert_suc);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_ephoto_detail_0", R.layout.activity_ephoto_detail);
      sKeys.put("layout/activity_format_convert_0", R.layout.activity_format_convert);
      sKeys.put("layout/activity_guide_0", R.layout.activity_guide);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_preview_new_0", R.layout.activity_preview_new);
      sKeys.put("layout/activity_print_orderdetail_0", R.layout.activity_print_orderdetail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sys_permission_0", R.layout.activity_sys_permission);
      sKeys.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      sKeys.put("layout/activity_vip_payment_0", R.layout.activity_vip_payment);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/address_edit_recycleview_content_0", R.layout.address_edit_recycleview_content);
      sKeys.put("layout/dialog_add_print_0", R.layout.dialog_add_print);
      sKeys.put("layout/dialog_alert_0", R.layout.dialog_alert);
      sKeys.put("layout/dialog_cancelorder_0", R.layout.dialog_cancelorder);
      sKeys.put("layout/dialog_checkout_0", R.layout.dialog_checkout);
      sKeys.put("layout/dialog_checkout_print_0", R.layout.dialog_checkout_print);
      sKeys.put("layout/dialog_common_0", R.layout.dialog_common);
      sKeys.put("layout/dialog_common_changeclothes_0", R.layout.dialog_common_changeclothes);
      sKeys.put("layout/dialog_course_0", R.layout.dialog_course);
      sKeys.put("layout/dialog_customsize_0", R.layout.dialog_customsize);
      sKeys.put("layout/dialog_detainment_0", R.layout.dialog_detainment);
      sKeys.put("layout/dialog_pb_preview_0", R.layout.dialog_pb_preview);
      sKeys.put("layout/dialog_psermission_explain_0", R.layout.dialog_psermission_explain);
      sKeys.put("layout/dialog_updata_0", R.layout.dialog_updata);
      sKeys.put("layout/dialog_vip_stay_0", R.layout.dialog_vip_stay);
      sKeys.put("layout/fragment_chose_backgrdound_0", R.layout.fragment_chose_backgrdound);
      sKeys.put("layout/fragment_dressing_0", R.layout.fragment_dressing);
      sKeys.put("layout/fragment_edit_menu_0", R.layout.fragment_edit_menu);
      sKeys.put("layout/fragment_facabeauty_0", R.layout.fragment_facabeauty);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_more_size_0", R.layout.fragment_more_size);
      sKeys.put("layout/fragment_order_0", R.layout.fragment_order);
      sKeys.put("layout/fragment_photos_0", R.layout.fragment_photos);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_specification_0", R.layout.fragment_specification);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/fragment_viewpage_order_0", R.layout.fragment_viewpage_order);
      sKeys.put("layout/grid_item_main_0", R.layout.grid_item_main);
      sKeys.put("layout/grid_item_main1_0", R.layout.grid_item_main1);
      sKeys.put("layout/item_ab_test_pay_0", R.layout.item_ab_test_pay);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_hot_0", R.layout.item_hot);
      sKeys.put("layout/item_img_msg_0", R.layout.item_img_msg);
      sKeys.put("layout/item_permission_explain_0", R.layout.item_permission_explain);
      sKeys.put("layout/list_item_clothes_0", R.layout.list_item_clothes);
      sKeys.put("layout/list_item_main_splict_0", R.layout.list_item_main_splict);
      sKeys.put("layout/list_item_more_size_0", R.layout.list_item_more_size);
      sKeys.put("layout/list_item_order_0", R.layout.list_item_order);
      sKeys.put("layout/list_item_specification_0", R.layout.list_item_specification);
      sKeys.put("layout/main_recycleview_item_0", R.layout.main_recycleview_item);
      sKeys.put("layout/order_recycleview_item_0", R.layout.order_recycleview_item);
      sKeys.put("layout/permission_denied_layout_0", R.layout.permission_denied_layout);
      sKeys.put("layout/print_order_detail_0", R.layout.print_order_detail);
      sKeys.put("layout/print_recycleview_content_0", R.layout.print_recycleview_content);
      sKeys.put("layout/print_recycleview_content_zntj_0", R.layout.print_recycleview_content_zntj);
      sKeys.put("layout/print_recycleview_foot_0", R.layout.print_recycleview_foot);
      sKeys.put("layout/print_recycleview_head_0", R.layout.print_recycleview_head);
      sKeys.put("layout/updata_recycleview_item_0", R.layout.updata_recycleview_item);
      // This is the last entry, making 75 keys, one for each layout constant. A layout missing
      // here would still bind through getDataBinder, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/view_tab_item_0", R.layout.view_tab_item);
    }
  }
}
