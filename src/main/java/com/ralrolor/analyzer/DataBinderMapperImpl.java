/*
 * Resolves a layout resource id and an inflated view into a ViewDataBinding for the data-binding
 * framework. A static SparseIntArray turns each of 42 R.layout ids into a small positive case
 * number. getDataBinder switches on that number, checks the root view's tag string and constructs
 * the matching binding class from the given component and view. Layout ids missing from the table
 * yield null, while a known layout whose root tag is absent or different raises an exception.
 * collectDependencies returns one further mapper from the androidx base adapters library. Adding a
 * layout means adding a constant, a table entry and a switch case together.
 */
package com.ralrolor.analyzer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolor.analyzer.binding.AddViewBindingImpl;
import com.ralrolor.analyzer.binding.AdCardBindingImpl;
import com.ralrolor.analyzer.binding.AnalyzeBindingImpl;
import com.ralrolor.analyzer.binding.AnalyzerMainBindingImpl;
import com.ralrolor.analyzer.binding.AvatarBinding;
import com.ralrolor.analyzer.binding.ButtonFrameBinding;
import com.ralrolor.analyzer.binding.ChartCardBindingImpl;
import com.ralrolor.analyzer.binding.CloseImageBindingImpl;
import com.ralrolor.analyzer.binding.CommentItemBindingImpl;
import com.ralrolor.analyzer.binding.ConfirmDialogBinding;
import com.ralrolor.analyzer.binding.ExportSettingsBinding;
import com.ralrolor.analyzer.binding.FeedItemBindingImpl;
import com.ralrolor.analyzer.binding.FollowStatsBinding;
import com.ralrolor.analyzer.binding.FrameProgressBindingImpl;
import com.ralrolor.analyzer.binding.HashtagBindingImpl;
import com.ralrolor.analyzer.binding.HomeBinding;
import com.ralrolor.analyzer.binding.IconFrameBinding;
import com.ralrolor.analyzer.binding.LabelBinding;
import com.ralrolor.analyzer.binding.LikerItemBinding;
import com.ralrolor.analyzer.binding.MainBinding;
import com.ralrolor.analyzer.binding.PhotoIconBindingImpl;
import com.ralrolor.analyzer.binding.PhotoItemBindingImpl;
import com.ralrolor.analyzer.binding.PostDetailBindingImpl;
import com.ralrolor.analyzer.binding.ProfileDetailBinding;
import com.ralrolor.analyzer.binding.ProfileDetailBindingImpl;
import com.ralrolor.analyzer.binding.ProgressFrameBindingImpl;
import com.ralrolor.analyzer.binding.ProgressImageBinding;
import com.ralrolor.analyzer.binding.PurchaseButtonBinding;
import com.ralrolor.analyzer.binding.PurchaseItemBinding;
import com.ralrolor.analyzer.binding.RecyclerTitleBindingImpl;
import com.ralrolor.analyzer.binding.SearchBinding;
import com.ralrolor.analyzer.binding.SearchBinding2;
import com.ralrolor.analyzer.binding.SearchListBinding;
import com.ralrolor.analyzer.binding.SettingsProfileBindingImpl;
import com.ralrolor.analyzer.binding.SplashBinding;
import com.ralrolor.analyzer.binding.StatsPanelBindingImpl;
import com.ralrolor.analyzer.binding.TagItemBinding;
import com.ralrolor.analyzer.binding.TopBarRecyclerBindingImpl;
import com.ralrolor.analyzer.binding.UserItemBinding;
import com.ralrolor.analyzer.binding.UserMediaBindingImpl;
import com.ralrolor.analyzer.binding.VideoBindingImpl;
import com.ralrolor.analyzer.binding.WebPageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; all lookup data sits in static fields filled once when the class is
 * initialised, so every instance answers the same way for the same input.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers run from 1 to 42 with no gaps or repeats. They must stay above zero because
   * SparseIntArray.get returns 0 for an id it does not hold, and getDataBinder treats 0 as a
   * layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYADS = 1;

  private static final int LAYOUT_ACTIVITYCOMMENT = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMIZE = 3;

  private static final int LAYOUT_ACTIVITYDETAIL = 4;

  private static final int LAYOUT_ACTIVITYEXPORT = 5;

  private static final int LAYOUT_ACTIVITYFOLLOWER = 6;

  private static final int LAYOUT_ACTIVITYFOLLOWERTAB = 7;

  private static final int LAYOUT_ACTIVITYIMAGE = 8;

  private static final int LAYOUT_ACTIVITYIMAGEVIEW = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYSEARCH = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYVIDEOVIEW = 14;

  private static final int LAYOUT_ANALYZEHEADER = 15;

  private static final int LAYOUT_COMMENTADAPTER = 16;

  private static final int LAYOUT_CUSTOMIZEADAPTER = 17;

  private static final int LAYOUT_DIALOGANALYZE = 18;

  private static final int LAYOUT_DIALOGMESSAGE = 19;

  private static final int LAYOUT_DIALOGSHARE = 20;

  private static final int LAYOUT_FOLLOWERADAPTER = 21;

  private static final int LAYOUT_FRAGMENTFOLLOWER = 22;

  private static final int LAYOUT_FRAGMENTRECENT = 23;

  private static final int LAYOUT_HASHTAGADAPTER = 24;

  private static final int LAYOUT_IMAGEITEM = 25;

  private static final int LAYOUT_LIKEADAPTER = 26;

  private static final int LAYOUT_LOADER = 27;

  private static final int LAYOUT_MAINADAPTER = 28;

  private static final int LAYOUT_MEDIAADAPTER = 29;

  private static final int LAYOUT_MEDIAADAPTERHEADER = 30;

  private static final int LAYOUT_PURCHASEADAPTER = 31;

  private static final int LAYOUT_PURCHASEVIEW = 32;

  private static final int LAYOUT_RECENTADAPTERHEADER = 33;

  private static final int LAYOUT_RECENTADAPTERPOST = 34;

  private static final int LAYOUT_RECENTADAPTERUSER = 35;

  private static final int LAYOUT_TABBTN = 36;

  private static final int LAYOUT_TABICON = 37;

  private static final int LAYOUT_TAGITEM = 38;

  private static final int LAYOUT_TEXTLABEL = 39;

  private static final int LAYOUT_TRENDADAPTER = 40;

  private static final int LAYOUT_VIEWAD = 41;

  /**
   * The highest case number, equal to the entry count. The SparseIntArray below is created with
   * the same 42, though that is only a starting capacity and the array grows if more entries are
   * put.
   */
  private static final int LAYOUT_WHEELLOADER = 42;

  // Maps layout resource ids to the local binding cases below.
  private static final SparseIntArray layoutIds = new SparseIntArray(42);

  static {
    // Each put pairs a resource id from R with its case number. If two R ids were equal, the later
    // put would replace the earlier one, so each layout needs its own id. The static block runs
    // before any getDataBinder call, so the table is complete at the first lookup.
    layoutIds.put(R.layout.activity_ads, LAYOUT_ACTIVITYADS);
    layoutIds.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    layoutIds.put(R.layout.activity_customize, LAYOUT_ACTIVITYCUSTOMIZE);
    layoutIds.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    layoutIds.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    layoutIds.put(R.layout.activity_follower, LAYOUT_ACTIVITYFOLLOWER);
    layoutIds.put(R.layout.activity_follower_tab, LAYOUT_ACTIVITYFOLLOWERTAB);
    layoutIds.put(R.layout.activity_image, LAYOUT_ACTIVITYIMAGE);
    layoutIds.put(R.layout.activity_imageview, LAYOUT_ACTIVITYIMAGEVIEW);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_videoview, LAYOUT_ACTIVITYVIDEOVIEW);
    layoutIds.put(R.layout.analyze_header, LAYOUT_ANALYZEHEADER);
    layoutIds.put(R.layout.comment_adapter, LAYOUT_COMMENTADAPTER);
    layoutIds.put(R.layout.customize_adapter, LAYOUT_CUSTOMIZEADAPTER);
    layoutIds.put(R.layout.dialog_analyze, LAYOUT_DIALOGANALYZE);
    layoutIds.put(R.layout.dialog_message, LAYOUT_DIALOGMESSAGE);
    layoutIds.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    layoutIds.put(R.layout.follower_adapter, LAYOUT_FOLLOWERADAPTER);
    layoutIds.put(R.layout.fragment_follower, LAYOUT_FRAGMENTFOLLOWER);
    layoutIds.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    layoutIds.put(R.layout.hashtag_adapter, LAYOUT_HASHTAGADAPTER);
    layoutIds.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    layoutIds.put(R.layout.like_adapter, LAYOUT_LIKEADAPTER);
    layoutIds.put(R.layout.loader, LAYOUT_LOADER);
    layoutIds.put(R.layout.main_adapter, LAYOUT_MAINADAPTER);
    layoutIds.put(R.layout.media_adapter, LAYOUT_MEDIAADAPTER);
    layoutIds.put(R.layout.media_adapter_header, LAYOUT_MEDIAADAPTERHEADER);
    layoutIds.put(R.layout.purchase_adapter, LAYOUT_PURCHASEADAPTER);
    layoutIds.put(R.layout.purchase_view, LAYOUT_PURCHASEVIEW);
    layoutIds.put(R.layout.recent_adapter_header, LAYOUT_RECENTADAPTERHEADER);
    layoutIds.put(R.layout.recent_adapter_post, LAYOUT_RECENTADAPTERPOST);
    layoutIds.put(R.layout.recent_adapter_user, LAYOUT_RECENTADAPTERUSER);
    layoutIds.put(R.layout.tab_btn, LAYOUT_TABBTN);
    layoutIds.put(R.layout.tab_icon, LAYOUT_TABICON);
    layoutIds.put(R.layout.tag_item, LAYOUT_TAGITEM);
    layoutIds.put(R.layout.text_label, LAYOUT_TEXTLABEL);
    layoutIds.put(R.layout.trend_adapter, LAYOUT_TRENDADAPTER);
    layoutIds.put(R.layout.view_ad, LAYOUT_VIEWAD);
    // The last entry. A layout left out of this block gets 0 from the table and receives null from
    // getDataBinder, even if the switch has a case for it.
    layoutIds.put(R.layout.wheel_loader, LAYOUT_WHEELLOADER);
  }

  /**
   * Builds a fresh one-element list on each call, holding a new instance of the base adapters
   * mapper from the androidx data-binding library. The list is sized to 1 because it holds exactly
   * that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root lookup: table lookup first, then a tag check, then construction of one binding
   * class. A layout outside the table costs no tag read at all, and each returned binding is built
   * from the caller's bindingComponent and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the tag read and the whole switch and reaches
    // the final null return rather than an exception.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is fetched once before the switch because every case
      // compares it against a fixed string.
      final Object tag = view.getTag();
      // A known layout with an untagged root fails with a plain RuntimeException. This is distinct
      // from the IllegalArgumentException thrown further down when a tag is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: compare the tag with "layout/<layout name>_0", construct
      // one binding class on a match, otherwise throw IllegalArgumentException naming the layout
      // and the received tag. No case falls through, since each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADS: {
          // The constant string sits on the left of equals, so a tag of any type is compared
          // without a cast. A non-String tag, or a String such as "layout/activity_ads_1", fails
          // the test and reaches the throw below, whose message shows the tag through its
          // toString.
          if ("layout/activity_ads_0".equals(tag)) {
            return new CloseImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new TopBarRecyclerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMIZE: {
          if ("layout/activity_customize_0".equals(tag)) {
            return new AnalyzeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_customize is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if ("layout/activity_detail_0".equals(tag)) {
            return new AnalyzerMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ExportSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWER: {
          if ("layout/activity_follower_0".equals(tag)) {
            return new SearchListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_follower is invalid. Received: " + tag);
        }
        // The follower tab layout is bound with MainBinding, while activity_main at case
        // LAYOUT_ACTIVITYMAIN is bound with HomeBinding. The binding class chosen for a layout is
        // set only by these cases, not by how the names match.
        case  LAYOUT_ACTIVITYFOLLOWERTAB: {
          if ("layout/activity_follower_tab_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_follower_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGE: {
          if ("layout/activity_image_0".equals(tag)) {
            return new HashtagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEW: {
          if ("layout/activity_imageview_0".equals(tag)) {
            return new PostDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_imageview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new WebPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // activity_search and fragment_recent (case LAYOUT_FRAGMENTRECENT) use two separate
        // classes, SearchBinding2 and SearchBinding, so the two are not interchangeable here.
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOVIEW: {
          if ("layout/activity_videoview_0".equals(tag)) {
            return new VideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_videoview is invalid. Received: " + tag);
        }
        case  LAYOUT_ANALYZEHEADER: {
          if ("layout/analyze_header_0".equals(tag)) {
            // analyze_header gets ProfileDetailBindingImpl, while dialog_analyze at case
            // LAYOUT_DIALOGANALYZE gets ProfileDetailBinding. Both classes are imported, and each
            // is returned only for its own layout.
            return new ProfileDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for analyze_header is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTADAPTER: {
          if ("layout/comment_adapter_0".equals(tag)) {
            return new CommentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEADAPTER: {
          if ("layout/customize_adapter_0".equals(tag)) {
            return new FeedItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGANALYZE: {
          if ("layout/dialog_analyze_0".equals(tag)) {
            return new ProfileDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_analyze is invalid. Received: " + tag);
        }
        // dialog_message is paired with ConfirmDialogBinding. Like every case, the returned object
        // is created anew on each call, so two calls with the same view give two separate binding
        // objects.
        case  LAYOUT_DIALOGMESSAGE: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new PhotoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWERADAPTER: {
          if ("layout/follower_adapter_0".equals(tag)) {
            return new UserMediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for follower_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWER: {
          if ("layout/fragment_follower_0".equals(tag)) {
            return new FollowStatsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_HASHTAGADAPTER: {
          if ("layout/hashtag_adapter_0".equals(tag)) {
            return new TagItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hashtag_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new UserItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIKEADAPTER: {
          if ("layout/like_adapter_0".equals(tag)) {
            return new ProgressImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for like_adapter is invalid. Received: " + tag);
        }
        // Worked through: R.layout.loader is stored with case number 27. A root tagged
        // "layout/loader_0" therefore yields a FrameProgressBindingImpl, and any other non-null
        // tag yields the exception below.
        case  LAYOUT_LOADER: {
          if ("layout/loader_0".equals(tag)) {
            return new FrameProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loader is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINADAPTER: {
          if ("layout/main_adapter_0".equals(tag)) {
            return new SettingsProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAADAPTER: {
          if ("layout/media_adapter_0".equals(tag)) {
            return new RecyclerTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIAADAPTERHEADER: {
          if ("layout/media_adapter_header_0".equals(tag)) {
            return new StatsPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_adapter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEADAPTER: {
          if ("layout/purchase_adapter_0".equals(tag)) {
            return new PurchaseItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchase_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASEVIEW: {
          if ("layout/purchase_view_0".equals(tag)) {
            return new PurchaseButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for purchase_view is invalid. Received: " + tag);
        }
        // The three recent_adapter layouts (header, post and user) get AddViewBindingImpl,
        // PhotoIconBindingImpl and LikerItemBinding in this case and the next two. Each is checked
        // against its own tag string.
        case  LAYOUT_RECENTADAPTERHEADER: {
          if ("layout/recent_adapter_header_0".equals(tag)) {
            return new AddViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_adapter_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTADAPTERPOST: {
          if ("layout/recent_adapter_post_0".equals(tag)) {
            return new PhotoIconBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_adapter_post is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTADAPTERUSER: {
          if ("layout/recent_adapter_user_0".equals(tag)) {
            return new LikerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_adapter_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TABBTN: {
          if ("layout/tab_btn_0".equals(tag)) {
            return new ButtonFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tab_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_TABICON: {
          if ("layout/tab_icon_0".equals(tag)) {
            return new IconFrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tab_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_TAGITEM: {
          if ("layout/tag_item_0".equals(tag)) {
            return new AvatarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLABEL: {
          if ("layout/text_label_0".equals(tag)) {
            return new LabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for text_label is invalid. Received: " + tag);
        }
        case  LAYOUT_TRENDADAPTER: {
          if ("layout/trend_adapter_0".equals(tag)) {
            return new ChartCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for trend_adapter is invalid. Received: " + tag);
        }
        // view_ad maps to AdCardBindingImpl. The root view's tag must equal "layout/view_ad_0"
        // exactly, including case, since String.equals does no trimming or case folding.
        case  LAYOUT_VIEWAD: {
          if ("layout/view_ad_0".equals(tag)) {
            return new AdCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_ad is invalid. Received: " + tag);
        }
        // Last case. When a new layout constant and table entry are added, a matching case must be
        // added to this switch too. Otherwise that layout passes the table check, finds no case,
        // and falls out to the null return.
        case  LAYOUT_WHEELLOADER: {
          if ("layout/wheel_loader_0".equals(tag)) {
            return new ProgressFrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wheel_loader is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId not in the table, and for a table id with no case in the switch. In
    // both situations callers receive null rather than an exception.
    return null;
  }

  /**
   * Multi-root lookup for layouts whose inflation yields several root views. A null or empty array
   * returns null at once; otherwise only views[0] is examined, and for a known layout an untagged
   * first view raises RuntimeException. Every path past these checks returns null, because no
   * layout in the table is matched to a binding class in this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] is read only after the length check above, so an empty array cannot cause an
      // index error here. Elements after the first are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // The result for every input that reaches this line, whether its layout is in the table or
    // not.
    return null;
  }
}
