/*
 * Turns an Android layout resource id plus the tag on an inflated root view into the matching
 * binding object for the data binding library, and answers the reverse and naming lookups the
 * library asks a mapper for. INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a dense internal
 * id from 1 to 211. getDataBinder rejects untagged views and picks one of five helper methods by
 * dividing that id into blocks of 50; the chosen helper compares the tag string, then either
 * constructs a BindingImpl or throws. getLayoutId goes from a tag string back to an R.layout id
 * through InnerLayoutIdLookup, convertBrIdToString names bindable-property ids through
 * InnerBrLookup, and collectDependencies supplies three further mappers. Every table is filled in
 * a static initializer, so calls share no instance state and never depend on an earlier call.
 */
package kr.co.garmelix.pooqV2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.garmelix.pooqV2.databinding.AbroadGuideDialogBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityBaseballBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityBillingResultBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityCoverPageWebBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityCustomerCenterWebBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityDownloadContentsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityEventWebviewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityIntroBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityLabBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityLiveInstantPlayBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityLoginBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityMultiSectionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityMyMenuDetailBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityMyTeamSettingBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityNavigationHomeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityOpenSourceLicenseBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityParentalControlsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityPooqZoneBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityServiceAgreementBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivitySettingsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivitySignUpBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityTestImageBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityUserProfileBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityViewMoreListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityWebBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityWebviewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.AppbarHomeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.AppbarLayoutBindingImpl;
import kr.co.garmelix.pooqV2.databinding.BannerPagerDialogBindingImpl;
import kr.co.garmelix.pooqV2.databinding.CellLiveChannelItemBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ChannelItemTextBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogAdultPasswordInputBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogAdultPasswordInputFragmentBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogLiveGenreFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogNetworkErrorBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogNetworkFailBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogPermissionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogPooqzoneAudultAuthBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DownloadContentsFragmentBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DownloadContentsRemoteFragmentBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballPersonalRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballTeamListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentBaseballTeamRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentBillingResultBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentCategoryListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentCoinCouponBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentContainerViewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentCoverPageBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentCoverPageForLowOsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentDetailBottomSheetBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentDetaillistBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentFrameComposeViewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentHomeMultiSectionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentInstantPlayListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentListBaseballBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentListNormalBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentLiveGenreBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentLiveInstantPlayBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentNotificationPermissionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentPlayerRatingCautionViewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentPurchaseContentsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentPushSettingBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentNoticeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentQnaListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchMultiSectionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchResultThemeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSettingsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentTabHomeBottomBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainTabletLandscapeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentTutorialMainTabletPortraitBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentUserHistoryWebviewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentWebviewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentWrappingHomeMultisectionBindingImpl;
import kr.co.garmelix.pooqV2.databinding.InstantvideoviewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBand23CategoryRecentlyBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBaseballTeamBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBigBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBigBannerTabletBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBigBannerTabletBindingLandImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBlank10BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemBlank70BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCategoryBand24BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCategoryGroupBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBand23CategoryRecentlyBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandBannerButtonBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandCircleBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandGroupEditorPickBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLandscapeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandLauncherBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandMyViewBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandPortraitBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandRecommandKeywordBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandShadowBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTitleBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTotalRankingLandscapeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandTotalRankingPortraitBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellListCalendarBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellListCalendarBindingLandImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellPlayerRelatedLandscapeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellPlayerRelatedPortraitBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellPosterLandscapeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellTeamCalendarBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellTeamRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCover1BannerAutoscrollBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCover3ContentsRvBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDetailContentMetaInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDetailContentStoryInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDetailContentTabEpisodeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDetailContentTabFrameBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDetailContentTabRelateBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDownloadCompleteBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDownloadIngBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemDownloadLocalBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemInstantFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayComingSoonListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemInstantPlayListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemInterestTeamBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreGridBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemLiveGenreThumbnailBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiBannerBindingLandImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiBannerTabletBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand41BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerButtonBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBigBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionCustomerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionFooterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionFooterMovieBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionText1BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultisectionHighlightBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMultisectionHighlightTabletBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMyMenuProfileBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemMyTeamInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionMultibannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemRankPersonalListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemRankTeamListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchChangeKeywordBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchRecommendBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchResultFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchResultListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemTagCellBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemWavveonExitBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemWavveonInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.PageIndexButtonBindingImpl;
import kr.co.garmelix.pooqV2.databinding.QualitySelectionDialogBindingImpl;
import kr.co.garmelix.pooqV2.databinding.SearchEmptyBindingImpl;
import kr.co.garmelix.pooqV2.databinding.SubLayoutDetailBottomSheetBindingImpl;
import kr.co.garmelix.pooqV2.databinding.TitlebarBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewBand43EmptyBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewBandListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewBigBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewBrandSmrListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewCategoryBand24BindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewCustomerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewFullPlayerSideBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewInstantFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewMidrollAdPlayBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewMovieDetailBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewMultiBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewMyTeamBannerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerDetailButtonBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerSideAudioBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerSideSubtitleBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewRankPersonalListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewRelatedContentsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewVodEpisodeDetailBindingImpl;
import kr.co.garmelix.pooqV2.databinding.WebviewQuaraniaBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityAbroadIpAlertBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityCustomerCenterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ActivityDeveloperToolsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.AdapterQnaListBindingImpl;
import kr.co.garmelix.pooqV2.databinding.AdapterQnaListReplyBindingImpl;
import kr.co.garmelix.pooqV2.databinding.DialogLoginAuthGateBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentFaqBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentPlayerDetailMobileBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemCellBandSquareBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemFaqHeaderBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemFaqRecommendsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemNoticeHeaderBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchHomeRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ItemSearchKeywordsBindingImpl;
import kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBindingImpl;
import kr.co.garmelix.pooqV2.databinding.LayoutPlayerBindingImpl;
import kr.co.garmelix.pooqV2.databinding.PlayerBottomTabMenuBindingImpl;
import kr.co.garmelix.pooqV2.databinding.SubLayoutDetailInfoSummaryBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewCustomerFilterBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewCustomerInputBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewCustomerNoSearchBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewFaqOftenBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchItemBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerDetailMetaBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerDetailRefreshBindingImpl;
import kr.co.garmelix.pooqV2.databinding.ViewPlayerDetailTabBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchHomeBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchHomeRankBindingImpl;
import kr.co.garmelix.pooqV2.databinding.FragmentAutoCompleteSearchBindingImpl;

/**
 * Holds no instance fields: every lookup goes through static tables and static id constants, so
 * any number of instances behave identically. Adding a layout means changing four places in step.
 * Give it a constant with the next free id, add a put into INTERNAL_LAYOUT_ID_LOOKUP, add a case
 * in the helper that the block arithmetic in getDataBinder selects for that id, and add its tag
 * keys to InnerLayoutIdLookup. Missing any one of them makes that layout come back as null, throw,
 * or report 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal ids are dense and run 1..203 in the same order as the static lookup and the
   * switch cases. They must stay above 0 and contiguous for the lookup test and the divide-by-50
   * dispatch to work. Inserting a layout in the middle shifts every later id and can move a case
   * across a block boundary.
   */
  private static final int LAYOUT_ABROADGUIDEDIALOG = 1;

  /**
   * Each constant serves as a distinct positive case label, and its value also decides which
   * helper runs, as (value - 1) / 50 in integer division. For this id that is 1 / 50 = 0, so its
   * case belongs in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYBASEBALL = 2;

  private static final int LAYOUT_ACTIVITYBILLINGRESULT = 3;

  private static final int LAYOUT_ACTIVITYCOVERPAGEWEB = 4;

  private static final int LAYOUT_ACTIVITYCUSTOMERCENTERWEB = 5;

  private static final int LAYOUT_ACTIVITYDOWNLOADCONTENTS = 6;

  private static final int LAYOUT_ACTIVITYEVENTWEBVIEW = 7;

  private static final int LAYOUT_ACTIVITYINTRO = 8;

  private static final int LAYOUT_ACTIVITYLAB = 9;

  private static final int LAYOUT_ACTIVITYLIVEINSTANTPLAY = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMULTISECTION = 12;

  private static final int LAYOUT_ACTIVITYMYMENUDETAIL = 13;

  private static final int LAYOUT_ACTIVITYMYTEAMSETTING = 14;

  private static final int LAYOUT_ACTIVITYNAVIGATIONHOME = 15;

  private static final int LAYOUT_ACTIVITYOPENSOURCELICENSE = 16;

  private static final int LAYOUT_ACTIVITYPARENTALCONTROLS = 17;

  private static final int LAYOUT_ACTIVITYPOOQZONE = 18;

  private static final int LAYOUT_ACTIVITYSERVICEAGREEMENT = 19;

  private static final int LAYOUT_ACTIVITYSETTINGS = 20;

  private static final int LAYOUT_ACTIVITYSIGNUP = 21;

  private static final int LAYOUT_ACTIVITYTESTIMAGE = 22;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 23;

  private static final int LAYOUT_ACTIVITYVIEWMORELIST = 24;

  private static final int LAYOUT_ACTIVITYWEB = 25;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 26;

  private static final int LAYOUT_APPBARHOME = 27;

  private static final int LAYOUT_APPBARLAYOUT = 28;

  private static final int LAYOUT_BANNERPAGERDIALOG = 29;

  private static final int LAYOUT_CELLLIVECHANNELITEM = 30;

  private static final int LAYOUT_CHANNELITEMTEXT = 31;

  private static final int LAYOUT_DIALOGADULTPASSWORDINPUT = 32;

  private static final int LAYOUT_DIALOGADULTPASSWORDINPUTFRAGMENT = 33;

  private static final int LAYOUT_DIALOGFILTER = 34;

  private static final int LAYOUT_DIALOGLIVEGENREFILTER = 35;

  private static final int LAYOUT_DIALOGNETWORKERROR = 36;

  private static final int LAYOUT_DIALOGNETWORKFAIL = 37;

  private static final int LAYOUT_DIALOGPERMISSION = 38;

  private static final int LAYOUT_DIALOGPOOQZONEAUDULTAUTH = 39;

  private static final int LAYOUT_DOWNLOADCONTENTSFRAGMENT = 40;

  private static final int LAYOUT_DOWNLOADCONTENTSREMOTEFRAGMENT = 41;

  private static final int LAYOUT_FRAGMENTBASEBALLPERSONALRANK = 42;

  private static final int LAYOUT_FRAGMENTBASEBALLRANK = 43;

  private static final int LAYOUT_FRAGMENTBASEBALLTEAMLIST = 44;

  private static final int LAYOUT_FRAGMENTBASEBALLTEAMRANK = 45;

  private static final int LAYOUT_FRAGMENTBILLINGRESULT = 46;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 47;

  private static final int LAYOUT_FRAGMENTCOINCOUPON = 48;

  private static final int LAYOUT_FRAGMENTCONTAINERVIEW = 49;

  /**
   * Id 50 is the top of the first block: (50 - 1) / 50 = 49 / 50 = 0, so its case is the last one
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTCOVERPAGE = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1. That is why its case is the first one in
   * internalGetViewDataBinding1 and not the last one in helper 0.
   */
  private static final int LAYOUT_FRAGMENTCOVERPAGEFORLOWOS = 51;

  private static final int LAYOUT_FRAGMENTDETAILBOTTOMSHEET = 52;

  private static final int LAYOUT_FRAGMENTDETAILLIST = 53;

  private static final int LAYOUT_FRAGMENTFRAMECOMPOSEVIEW = 54;

  private static final int LAYOUT_FRAGMENTHOMEMULTISECTION = 55;

  private static final int LAYOUT_FRAGMENTINSTANTPLAYLIST = 56;

  private static final int LAYOUT_FRAGMENTLISTBASEBALL = 57;

  private static final int LAYOUT_FRAGMENTLISTNORMAL = 58;

  private static final int LAYOUT_FRAGMENTLIVEGENRE = 59;

  private static final int LAYOUT_FRAGMENTLIVEINSTANTPLAY = 60;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONPERMISSION = 61;

  private static final int LAYOUT_FRAGMENTPLAYERRATINGCAUTIONVIEW = 62;

  private static final int LAYOUT_FRAGMENTPURCHASECONTENTS = 63;

  private static final int LAYOUT_FRAGMENTPUSHSETTING = 64;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTTHEME = 65;

  private static final int LAYOUT_FRAGMENTSETTINGS = 66;

  private static final int LAYOUT_FRAGMENTTABHOMEBOTTOM = 67;

  private static final int LAYOUT_FRAGMENTTUTORIALMAIN = 68;

  private static final int LAYOUT_FRAGMENTTUTORIALMAINTABLETLANDSCAPE = 69;

  private static final int LAYOUT_FRAGMENTTUTORIALMAINTABLETPORTRAIT = 70;

  private static final int LAYOUT_FRAGMENTUSERHISTORYWEBVIEW = 71;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 72;

  private static final int LAYOUT_FRAGMENTWRAPPINGHOMEMULTISECTION = 73;

  private static final int LAYOUT_INSTANTVIDEOVIEW = 74;

  private static final int LAYOUT_ITEMBAND23CATEGORYRECENTLY = 75;

  private static final int LAYOUT_ITEMBASEBALLTEAM = 76;

  private static final int LAYOUT_ITEMBIGBANNER = 77;

  /**
   * One internal id covers both the default and the layout-land variant of this layout. The helper
   * for id 78, chosen because (78 - 1) / 50 = 1, tells the two variants apart by tag string and
   * builds a different binding class for each.
   */
  private static final int LAYOUT_ITEMBIGBANNERTABLET = 78;

  private static final int LAYOUT_ITEMBLANK10 = 79;

  private static final int LAYOUT_ITEMBLANK70 = 80;

  private static final int LAYOUT_ITEMCATEGORYBAND24 = 81;

  private static final int LAYOUT_ITEMCATEGORYGROUP = 82;

  private static final int LAYOUT_ITEMCELLBAND23CATEGORYRECENTLY = 83;

  private static final int LAYOUT_ITEMCELLBANDBANNERBUTTON = 84;

  private static final int LAYOUT_ITEMCELLBANDCIRCLE = 85;

  private static final int LAYOUT_ITEMCELLBANDGROUPEDITORPICK = 86;

  private static final int LAYOUT_ITEMCELLBANDLANDSCAPE = 87;

  private static final int LAYOUT_ITEMCELLBANDLAUNCHER = 88;

  private static final int LAYOUT_ITEMCELLBANDMYVIEW = 89;

  private static final int LAYOUT_ITEMCELLBANDPORTRAIT = 90;

  private static final int LAYOUT_ITEMCELLBANDRECOMMANDKEYWORD = 91;

  private static final int LAYOUT_ITEMCELLBANDSHADOW = 92;

  private static final int LAYOUT_ITEMCELLBANDTITLE = 93;

  private static final int LAYOUT_ITEMCELLBANDTOTALRANKINGLANDSCAPE = 94;

  private static final int LAYOUT_ITEMCELLBANDTOTALRANKINGPORTRAIT = 95;

  /**
   * Id 96 also stands for two tag variants, default and layout-land. Since (96 - 1) / 50 = 1, both
   * tags are routed to helper 1, where the tag alone picks the class.
   */
  private static final int LAYOUT_ITEMCELLLISTCALENDAR = 96;

  private static final int LAYOUT_ITEMCELLPLAYERRELATEDLANDSCAPE = 97;

  private static final int LAYOUT_ITEMCELLPLAYERRELATEDPORTRAIT = 98;

  private static final int LAYOUT_ITEMCELLPOSTERLANDSCAPE = 99;

  /**
   * Id 100 closes the second block: 99 / 50 = 1, so it is the last case in helper 1.
   */
  private static final int LAYOUT_ITEMCELLTEAMCALENDAR = 100;

  /**
   * Id 101 starts the third block: 100 / 50 = 2, which routes it to internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMCELLTEAMRANK = 101;

  private static final int LAYOUT_ITEMCONTENTTHUMBNAILCARD = 102;

  private static final int LAYOUT_ITEMCOVER1BANNERAUTOSCROLL = 103;

  private static final int LAYOUT_ITEMCOVER3CONTENTSINFO = 104;

  private static final int LAYOUT_ITEMCOVER3CONTENTSRV = 105;

  private static final int LAYOUT_ITEMDETAILCONTENTMETAINFO = 106;

  private static final int LAYOUT_ITEMDETAILCONTENTSTORYINFO = 107;

  private static final int LAYOUT_ITEMDETAILCONTENTTABEPISODE = 108;

  private static final int LAYOUT_ITEMDETAILCONTENTTABFRAME = 109;

  private static final int LAYOUT_ITEMDETAILCONTENTTABRELATE = 110;

  private static final int LAYOUT_ITEMDOWNLOADCOMPLETE = 111;

  private static final int LAYOUT_ITEMDOWNLOADING = 112;

  private static final int LAYOUT_ITEMDOWNLOADLOCAL = 113;

  private static final int LAYOUT_ITEMINSTANTFILTER = 114;

  private static final int LAYOUT_ITEMINSTANTPLAY = 115;

  private static final int LAYOUT_ITEMINSTANTPLAYCOMINGSOONLIST = 116;

  private static final int LAYOUT_ITEMINSTANTPLAYLIST = 117;

  private static final int LAYOUT_ITEMINTERESTTEAM = 118;

  private static final int LAYOUT_ITEMLIVEGENREFILTER = 119;

  private static final int LAYOUT_ITEMLIVEGENREGRID = 120;

  private static final int LAYOUT_ITEMLIVEGENRELIST = 121;

  private static final int LAYOUT_ITEMLIVEGENRETHUMBNAIL = 122;

  /**
   * Id 123 is the third layout with a layout-land tag variant. Since 122 / 50 = 2, both of its
   * tags go to helper 2.
   */
  private static final int LAYOUT_ITEMMULTIBANNER = 123;

  private static final int LAYOUT_ITEMMULTIBANNERTABLET = 124;

  private static final int LAYOUT_ITEMMULTISECTIONBAND1 = 125;

  private static final int LAYOUT_ITEMMULTISECTIONBAND41 = 126;

  private static final int LAYOUT_ITEMMULTISECTIONBANNER = 127;

  private static final int LAYOUT_ITEMMULTISECTIONBANNERBUTTON = 128;

  private static final int LAYOUT_ITEMMULTISECTIONBIGBANNER = 129;

  private static final int LAYOUT_ITEMMULTISECTIONCUSTOMER = 130;

  private static final int LAYOUT_ITEMMULTISECTIONFOOTER = 131;

  private static final int LAYOUT_ITEMMULTISECTIONFOOTERMOVIE = 132;

  private static final int LAYOUT_ITEMMULTISECTIONMULTIBANNER = 133;

  private static final int LAYOUT_ITEMMULTISECTIONTEXT1 = 134;

  private static final int LAYOUT_ITEMMULTISECTIONHIGHLIGHT = 135;

  private static final int LAYOUT_ITEMMULTISECTIONHIGHLIGHTTABLET = 136;

  private static final int LAYOUT_ITEMMYMENUPROFILE = 137;

  private static final int LAYOUT_ITEMMYTEAMINFO = 138;

  private static final int LAYOUT_ITEMPLAYERMULTISECTIONBANNER = 139;

  private static final int LAYOUT_ITEMPLAYERMULTISECTIONMULTIBANNER = 140;

  private static final int LAYOUT_ITEMRANKPERSONALLIST = 141;

  private static final int LAYOUT_ITEMRANKTEAMLIST = 142;

  private static final int LAYOUT_ITEMSEARCHCHANGEKEYWORD = 143;

  private static final int LAYOUT_ITEMSEARCHRECOMMEND = 144;

  private static final int LAYOUT_ITEMSEARCHRESULTFILTER = 145;

  private static final int LAYOUT_ITEMSEARCHRESULTLIST = 146;

  private static final int LAYOUT_ITEMTAGCELL = 147;

  private static final int LAYOUT_ITEMWAVVEONEXIT = 148;

  private static final int LAYOUT_ITEMWAVVEONINFO = 149;

  /**
   * Id 150 ends the third block: 149 / 50 = 2, so it is the last case in helper 2.
   */
  private static final int LAYOUT_PAGEINDEXBUTTON = 150;

  /**
   * Id 151 starts the fourth block: 150 / 50 = 3, so it is the first case in helper 3.
   */
  private static final int LAYOUT_QUALITYSELECTIONDIALOG = 151;

  private static final int LAYOUT_SEARCHEMPTY = 152;

  private static final int LAYOUT_SUBLAYOUTDETAILBOTTOMSHEET = 153;

  private static final int LAYOUT_TITLEBAR = 154;

  private static final int LAYOUT_VIEWBAND43EMPTY = 155;

  private static final int LAYOUT_VIEWBANDLIST = 156;

  private static final int LAYOUT_VIEWBIGBANNER = 157;

  private static final int LAYOUT_VIEWBRANDSMRLIST = 158;

  private static final int LAYOUT_VIEWCATEGORYBAND24 = 159;

  private static final int LAYOUT_VIEWCUSTOMER = 160;

  private static final int LAYOUT_VIEWFULLPLAYERSIDE = 161;

  private static final int LAYOUT_VIEWINSTANTFILTER = 162;

  private static final int LAYOUT_VIEWMIDROLLADPLAY = 163;

  private static final int LAYOUT_VIEWMOVIEDETAIL = 164;

  private static final int LAYOUT_VIEWMULTIBANNER = 165;

  private static final int LAYOUT_VIEWMYTEAMBANNER = 166;

  private static final int LAYOUT_VIEWPLAYERDETAILBUTTON = 167;

  private static final int LAYOUT_VIEWPLAYERSIDEAUDIO = 168;

  private static final int LAYOUT_VIEWPLAYERSIDESUBTITLE = 169;

  private static final int LAYOUT_VIEWRANKPERSONALLIST = 170;

  private static final int LAYOUT_VIEWRELATEDCONTENTS = 171;

  private static final int LAYOUT_VIEWVODEPISODEDETAIL = 172;

  /**
   * Highest id of the generated layouts; the hand-written ones below go on to 203, which falls in
   * block 4 because (203 - 1) / 50 = 4.
   */
  private static final int LAYOUT_WEBVIEWWAVVE = 173;

  // Layouts whose bindings were written by hand (their ids follow the generated ones).

  private static final int LAYOUT_ACTIVITYABROADIPALERT = 174;

  /**
   * Ids from 174 continue the same numbering with no gap, so they share helper 3 with 151 to 173.
   * For example, this id gives (175 - 1) / 50 = 174 / 50 = 3.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMERCENTER = 175;

  private static final int LAYOUT_ACTIVITYDEVELOPERTOOLS = 176;

  private static final int LAYOUT_ADAPTERQNALIST = 177;

  private static final int LAYOUT_ADAPTERQNALISTREPLY = 178;

  private static final int LAYOUT_DIALOGLOGINAUTHGATE = 179;

  private static final int LAYOUT_FRAGMENTFAQ = 180;

  private static final int LAYOUT_FRAGMENTPLAYERDETAILMOBILE = 181;

  private static final int LAYOUT_ITEMCELLBANDSQUARE = 182;

  private static final int LAYOUT_ITEMFAQHEADER = 183;

  private static final int LAYOUT_ITEMFAQRECOMMENDS = 184;

  private static final int LAYOUT_ITEMNOTICEHEADER = 185;

  private static final int LAYOUT_ITEMSEARCHHOMERANK = 186;

  private static final int LAYOUT_ITEMSEARCHKEYWORDS = 187;

  private static final int LAYOUT_LAYOUTDETAILCLIPINFO = 188;

  private static final int LAYOUT_LAYOUTDETAILLIVEINFO = 189;

  private static final int LAYOUT_LAYOUTDETAILMOVIEINFO = 190;

  private static final int LAYOUT_LAYOUTDETAILVODINFO = 191;

  private static final int LAYOUT_LAYOUTPLAYER = 192;

  private static final int LAYOUT_PLAYERBOTTOMTABMENU = 193;

  private static final int LAYOUT_SUBLAYOUTDETAILINFOSUMMARY = 194;

  private static final int LAYOUT_VIEWCUSTOMERFILTER = 195;

  private static final int LAYOUT_VIEWCUSTOMERINPUT = 196;

  private static final int LAYOUT_VIEWCUSTOMERNOSEARCH = 197;

  private static final int LAYOUT_VIEWFAQOFTEN = 198;

  private static final int LAYOUT_VIEWLIVECHANNELSWITCH = 199;

  /**
   * Id 200 is the highest id that still gives quotient 3 (199 / 50 = 3), so it is the last case in
   * helper 3.
   */
  private static final int LAYOUT_VIEWLIVECHANNELSWITCHITEM = 200;

  /**
   * Id 201 gives 200 / 50 = 4 and opens the range handled by internalGetViewDataBinding4.
   */
  private static final int LAYOUT_VIEWPLAYERDETAILMETA = 201;

  private static final int LAYOUT_VIEWPLAYERDETAILREFRESH = 202;

  private static final int LAYOUT_VIEWPLAYERDETAILTAB = 203;

  /**
   * Ids 204 to 211 extend the sequence past 203 without a gap. This one gives 203 / 50 = 4, so its
   * case must sit in helper 4 next to 201 to 203.
   */
  private static final int LAYOUT_FRAGMENTSEARCHHOME = 204;

  private static final int LAYOUT_FRAGMENTSEARCHHOMERANK = 205;

  private static final int LAYOUT_FRAGMENTAUTOCOMPLETESEARCH = 206;

  private static final int LAYOUT_FRAGMENTSEARCHMULTISECTION = 207;

  private static final int LAYOUT_FRAGMENTSEARCHLIST = 208;

  private static final int LAYOUT_FRAGMENTNOTICE = 209;

  private static final int LAYOUT_FRAGMENTQNALIST = 210;

  /**
   * Id 211 is the current maximum: 210 / 50 = 4. The dispatch switch in getDataBinder has cases 0
   * to 4 only. An id of 251 or more would give quotient 5, match no case and come back as null, so
   * ids past 250 need a sixth helper and a matching dispatch case.
   */
  private static final int LAYOUT_ITEMFAQFILTER = 211;

  /**
   * Maps platform resource ids (R.layout.*) to the dense internal ids above. The initial capacity
   * of 203 equals the number of entries, so the static block fills it without growing. Each
   * R.layout key must be distinct, because a repeated key would overwrite the earlier internal id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(203);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts has no effect on lookups. What matters is that each R.layout key is paired with the
    // constant whose case builds the binding for that layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.abroad_guide_dialog, LAYOUT_ABROADGUIDEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baseball, LAYOUT_ACTIVITYBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billing_result, LAYOUT_ACTIVITYBILLINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cover_page_web, LAYOUT_ACTIVITYCOVERPAGEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_center_web, LAYOUT_ACTIVITYCUSTOMERCENTERWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_contents, LAYOUT_ACTIVITYDOWNLOADCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_event_webview, LAYOUT_ACTIVITYEVENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lab, LAYOUT_ACTIVITYLAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_instant_play, LAYOUT_ACTIVITYLIVEINSTANTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_multi_section, LAYOUT_ACTIVITYMULTISECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_menu_detail, LAYOUT_ACTIVITYMYMENUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_team_setting, LAYOUT_ACTIVITYMYTEAMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_navigation_home, LAYOUT_ACTIVITYNAVIGATIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_source_license, LAYOUT_ACTIVITYOPENSOURCELICENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_parental_controls, LAYOUT_ACTIVITYPARENTALCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pooq_zone, LAYOUT_ACTIVITYPOOQZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_agreement, LAYOUT_ACTIVITYSERVICEAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_image, LAYOUT_ACTIVITYTESTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_more_list, LAYOUT_ACTIVITYVIEWMORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // The appbar_home resource maps to 27, and (27 - 1) / 50 = 0 sends it to helper 0, which
    // expects the tag "layout/appbar_home_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_home, LAYOUT_APPBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.appbar_layout, LAYOUT_APPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_pager_dialog, LAYOUT_BANNERPAGERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_live_channel_item, LAYOUT_CELLLIVECHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.channel_item_text, LAYOUT_CHANNELITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_adult_password_input, LAYOUT_DIALOGADULTPASSWORDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_adult_password_input_fragment, LAYOUT_DIALOGADULTPASSWORDINPUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_genre_filter, LAYOUT_DIALOGLIVEGENREFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_error, LAYOUT_DIALOGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_network_fail, LAYOUT_DIALOGNETWORKFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pooqzone_audult_auth, LAYOUT_DIALOGPOOQZONEAUDULTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_contents_fragment, LAYOUT_DOWNLOADCONTENTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_contents_remote_fragment, LAYOUT_DOWNLOADCONTENTSREMOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baseball_personal_rank, LAYOUT_FRAGMENTBASEBALLPERSONALRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baseball_rank, LAYOUT_FRAGMENTBASEBALLRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baseball_team_list, LAYOUT_FRAGMENTBASEBALLTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_baseball_team_rank, LAYOUT_FRAGMENTBASEBALLTEAMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_result, LAYOUT_FRAGMENTBILLINGRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_coupon, LAYOUT_FRAGMENTCOINCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_container_view, LAYOUT_FRAGMENTCONTAINERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cover_page, LAYOUT_FRAGMENTCOVERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cover_page_for_low_os, LAYOUT_FRAGMENTCOVERPAGEFORLOWOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_bottom_sheet, LAYOUT_FRAGMENTDETAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detaillist, LAYOUT_FRAGMENTDETAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frame_compose_view, LAYOUT_FRAGMENTFRAMECOMPOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_multi_section, LAYOUT_FRAGMENTHOMEMULTISECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instant_play_list, LAYOUT_FRAGMENTINSTANTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_baseball, LAYOUT_FRAGMENTLISTBASEBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_normal, LAYOUT_FRAGMENTLISTNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_genre, LAYOUT_FRAGMENTLIVEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_instant_play, LAYOUT_FRAGMENTLIVEINSTANTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_permission, LAYOUT_FRAGMENTNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_rating_caution_view, LAYOUT_FRAGMENTPLAYERRATINGCAUTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_contents, LAYOUT_FRAGMENTPURCHASECONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_setting, LAYOUT_FRAGMENTPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_theme, LAYOUT_FRAGMENTSEARCHRESULTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home_bottom, LAYOUT_FRAGMENTTABHOMEBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_main, LAYOUT_FRAGMENTTUTORIALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_main_tablet_landscape, LAYOUT_FRAGMENTTUTORIALMAINTABLETLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_main_tablet_portrait, LAYOUT_FRAGMENTTUTORIALMAINTABLETPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_history_webview, LAYOUT_FRAGMENTUSERHISTORYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wrapping_home_multisection, LAYOUT_FRAGMENTWRAPPINGHOMEMULTISECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instantvideoview, LAYOUT_INSTANTVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_band23_category_recently, LAYOUT_ITEMBAND23CATEGORYRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_baseball_team, LAYOUT_ITEMBASEBALLTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_banner, LAYOUT_ITEMBIGBANNER);
    // This layout has a layout-land variant but needs only one entry here. Both variants share the
    // same R.layout id, and the helper chooses between them later by the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_big_banner_tablet, LAYOUT_ITEMBIGBANNERTABLET);
    // item_blank_10 maps to 79, which gives 78 / 50 = 1, so its case sits in helper 1 even though
    // it is declared in the middle of the item layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blank_10, LAYOUT_ITEMBLANK10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blank_70, LAYOUT_ITEMBLANK70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_band_24, LAYOUT_ITEMCATEGORYBAND24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_group, LAYOUT_ITEMCATEGORYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band23_category_recently, LAYOUT_ITEMCELLBAND23CATEGORYRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_banner_button, LAYOUT_ITEMCELLBANDBANNERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_circle, LAYOUT_ITEMCELLBANDCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_group_editor_pick, LAYOUT_ITEMCELLBANDGROUPEDITORPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_landscape, LAYOUT_ITEMCELLBANDLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_launcher, LAYOUT_ITEMCELLBANDLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_my_view, LAYOUT_ITEMCELLBANDMYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_portrait, LAYOUT_ITEMCELLBANDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_recommand_keyword, LAYOUT_ITEMCELLBANDRECOMMANDKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_shadow, LAYOUT_ITEMCELLBANDSHADOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_title, LAYOUT_ITEMCELLBANDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_total_ranking_landscape, LAYOUT_ITEMCELLBANDTOTALRANKINGLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_total_ranking_portrait, LAYOUT_ITEMCELLBANDTOTALRANKINGPORTRAIT);
    // The calendar cell likewise needs a single entry. Its layout-land variant is recognised by
    // tag in helper 1, not by a separate resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_list_calendar, LAYOUT_ITEMCELLLISTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_player_related_landscape, LAYOUT_ITEMCELLPLAYERRELATEDLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_player_related_portrait, LAYOUT_ITEMCELLPLAYERRELATEDPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_poster_landscape, LAYOUT_ITEMCELLPOSTERLANDSCAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_team_calendar, LAYOUT_ITEMCELLTEAMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_team_rank, LAYOUT_ITEMCELLTEAMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content_thumbnail_card, LAYOUT_ITEMCONTENTTHUMBNAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cover_1_banner_autoscroll, LAYOUT_ITEMCOVER1BANNERAUTOSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cover_3_contents_info, LAYOUT_ITEMCOVER3CONTENTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cover_3_contents_rv, LAYOUT_ITEMCOVER3CONTENTSRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_content_meta_info, LAYOUT_ITEMDETAILCONTENTMETAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_content_story_info, LAYOUT_ITEMDETAILCONTENTSTORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_content_tab_episode, LAYOUT_ITEMDETAILCONTENTTABEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_content_tab_frame, LAYOUT_ITEMDETAILCONTENTTABFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_content_tab_relate, LAYOUT_ITEMDETAILCONTENTTABRELATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_complete, LAYOUT_ITEMDOWNLOADCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_ing, LAYOUT_ITEMDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_local, LAYOUT_ITEMDOWNLOADLOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instant_filter, LAYOUT_ITEMINSTANTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instant_play, LAYOUT_ITEMINSTANTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instant_play_coming_soon_list, LAYOUT_ITEMINSTANTPLAYCOMINGSOONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_instant_play_list, LAYOUT_ITEMINSTANTPLAYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest_team, LAYOUT_ITEMINTERESTTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_genre_filter, LAYOUT_ITEMLIVEGENREFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_genre_grid, LAYOUT_ITEMLIVEGENREGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_genre_list, LAYOUT_ITEMLIVEGENRELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_genre_thumbnail, LAYOUT_ITEMLIVEGENRETHUMBNAIL);
    // The multi-banner row is the third single-entry layout with a landscape tag variant. Helper 2
    // resolves both of its tags under id 123.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_banner, LAYOUT_ITEMMULTIBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_banner_tablet, LAYOUT_ITEMMULTIBANNERTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_band_1, LAYOUT_ITEMMULTISECTIONBAND1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_band_41, LAYOUT_ITEMMULTISECTIONBAND41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_banner, LAYOUT_ITEMMULTISECTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_banner_button, LAYOUT_ITEMMULTISECTIONBANNERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_big_banner, LAYOUT_ITEMMULTISECTIONBIGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_customer, LAYOUT_ITEMMULTISECTIONCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_footer, LAYOUT_ITEMMULTISECTIONFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_footer_movie, LAYOUT_ITEMMULTISECTIONFOOTERMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_multibanner, LAYOUT_ITEMMULTISECTIONMULTIBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_section_text_1, LAYOUT_ITEMMULTISECTIONTEXT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multisection_highlight, LAYOUT_ITEMMULTISECTIONHIGHLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multisection_highlight_tablet, LAYOUT_ITEMMULTISECTIONHIGHLIGHTTABLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_menu_profile, LAYOUT_ITEMMYMENUPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_team_info, LAYOUT_ITEMMYTEAMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_multi_section_banner, LAYOUT_ITEMPLAYERMULTISECTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_player_multi_section_multibanner, LAYOUT_ITEMPLAYERMULTISECTIONMULTIBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_personal_list, LAYOUT_ITEMRANKPERSONALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank_team_list, LAYOUT_ITEMRANKTEAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_change_keyword, LAYOUT_ITEMSEARCHCHANGEKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_recommend, LAYOUT_ITEMSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_filter, LAYOUT_ITEMSEARCHRESULTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_result_list, LAYOUT_ITEMSEARCHRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tag_cell, LAYOUT_ITEMTAGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wavveon_exit, LAYOUT_ITEMWAVVEONEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wavveon_info, LAYOUT_ITEMWAVVEONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_index_button, LAYOUT_PAGEINDEXBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quality_selection_dialog, LAYOUT_QUALITYSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_empty, LAYOUT_SEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_layout_detail_bottom_sheet, LAYOUT_SUBLAYOUTDETAILBOTTOMSHEET);
    // titlebar maps to 154, which gives 153 / 50 = 3, so a lookup for this resource ends in helper
    // 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titlebar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_band43_empty, LAYOUT_VIEWBAND43EMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_band_list, LAYOUT_VIEWBANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_big_banner, LAYOUT_VIEWBIGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_brand_smr_list, LAYOUT_VIEWBRANDSMRLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_category_band_24, LAYOUT_VIEWCATEGORYBAND24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_customer, LAYOUT_VIEWCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_full_player_side, LAYOUT_VIEWFULLPLAYERSIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_instant_filter, LAYOUT_VIEWINSTANTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_midroll_ad_play, LAYOUT_VIEWMIDROLLADPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_movie_detail, LAYOUT_VIEWMOVIEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_multi_banner, LAYOUT_VIEWMULTIBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_team_banner, LAYOUT_VIEWMYTEAMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_detail_button, LAYOUT_VIEWPLAYERDETAILBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_side_audio, LAYOUT_VIEWPLAYERSIDEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_side_subtitle, LAYOUT_VIEWPLAYERSIDESUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rank_personal_list, LAYOUT_VIEWRANKPERSONALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_related_contents, LAYOUT_VIEWRELATEDCONTENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vod_episode_detail, LAYOUT_VIEWVODEPISODEDETAIL);
    // This pairs the webview_quarania resource with the constant LAYOUT_WEBVIEWWAVVE (173). The
    // case for that constant in helper 3 checks the tag "layout/webview_quarania_0", so the
    // resource name, the constant and the tag string have to be renamed together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_quarania, LAYOUT_WEBVIEWWAVVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_abroad_ip_alert, LAYOUT_ACTIVITYABROADIPALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_center, LAYOUT_ACTIVITYCUSTOMERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer_tools, LAYOUT_ACTIVITYDEVELOPERTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_qna_list, LAYOUT_ADAPTERQNALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_qna_list_reply, LAYOUT_ADAPTERQNALISTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_auth_gate, LAYOUT_DIALOGLOGINAUTHGATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_detail_mobile, LAYOUT_FRAGMENTPLAYERDETAILMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cell_band_square, LAYOUT_ITEMCELLBANDSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_header, LAYOUT_ITEMFAQHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_recommends, LAYOUT_ITEMFAQRECOMMENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice_header, LAYOUT_ITEMNOTICEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_home_rank, LAYOUT_ITEMSEARCHHOMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_keywords, LAYOUT_ITEMSEARCHKEYWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_clip_info, LAYOUT_LAYOUTDETAILCLIPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_live_info, LAYOUT_LAYOUTDETAILLIVEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_movie_info, LAYOUT_LAYOUTDETAILMOVIEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_vod_info, LAYOUT_LAYOUTDETAILVODINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player, LAYOUT_LAYOUTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_bottom_tab_menu, LAYOUT_PLAYERBOTTOMTABMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_layout_detail_info_summary, LAYOUT_SUBLAYOUTDETAILINFOSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_customer_filter, LAYOUT_VIEWCUSTOMERFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_customer_input, LAYOUT_VIEWCUSTOMERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_customer_no_search, LAYOUT_VIEWCUSTOMERNOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_faq_often, LAYOUT_VIEWFAQOFTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_channel_switch, LAYOUT_VIEWLIVECHANNELSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_channel_switch_item, LAYOUT_VIEWLIVECHANNELSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_detail_meta, LAYOUT_VIEWPLAYERDETAILMETA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_detail_refresh, LAYOUT_VIEWPLAYERDETAILREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_player_detail_tab, LAYOUT_VIEWPLAYERDETAILTAB);
    // The last eight entries, ids 204 to 211, all land in helper 4, because (id - 1) / 50 is 4 for
    // every value from 201 to 250.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_home, LAYOUT_FRAGMENTSEARCHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_home_rank, LAYOUT_FRAGMENTSEARCHHOMERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auto_complete_search, LAYOUT_FRAGMENTAUTOCOMPLETESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_multi_section, LAYOUT_FRAGMENTSEARCHMULTISECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_list, LAYOUT_FRAGMENTSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qna_list, LAYOUT_FRAGMENTQNALIST);
    // Final entry. A layout with no put in this block makes the lookup in getDataBinder return 0,
    // and getDataBinder then returns null, even if a case for that layout exists in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq_filter, LAYOUT_ITEMFAQFILTER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts exactly one tag string and
   * creates the matching BindingImpl with the caller's component and root view. Any other tag
   * throws IllegalArgumentException naming the layout and the tag actually found, so a view
   * inflated from another layout fails at once instead of being bound to a mismatched class. The
   * tag is never null here, because getDataBinder throws before calling in.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are static final int constants, which Java treats as compile-time constants.
    // An id outside 1 to 50 matches none of them and falls through to the null return.
    switch(internalId) {
      case  LAYOUT_ABROADGUIDEDIALOG: {
        // The string literal is the receiver of equals, so the comparison works for a tag of any
        // type. A non-String tag, such as an Integer, simply compares unequal and leads to the
        // exception rather than a ClassCastException.
        if ("layout/abroad_guide_dialog_0".equals(tag)) {
          // The binding receives the component passed to getDataBinder, which supplies
          // binding-adapter instances, and the root view whose tag was just matched.
          return new AbroadGuideDialogBindingImpl(component, view);
        }
        // Reaching this throw means the layout id and the tag disagree, for example when the id
        // maps to 1 but the tag reads "layout/activity_lab_0". String concatenation renders the
        // received tag through its toString.
        throw new IllegalArgumentException("The tag for abroad_guide_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEBALL: {
        if ("layout/activity_baseball_0".equals(tag)) {
          return new ActivityBaseballBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_baseball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLINGRESULT: {
        if ("layout/activity_billing_result_0".equals(tag)) {
          return new ActivityBillingResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billing_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOVERPAGEWEB: {
        if ("layout/activity_cover_page_web_0".equals(tag)) {
          return new ActivityCoverPageWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cover_page_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERCENTERWEB: {
        if ("layout/activity_customer_center_web_0".equals(tag)) {
          return new ActivityCustomerCenterWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_center_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADCONTENTS: {
        if ("layout/activity_download_contents_0".equals(tag)) {
          return new ActivityDownloadContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEVENTWEBVIEW: {
        if ("layout/activity_event_webview_0".equals(tag)) {
          return new ActivityEventWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_event_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new ActivityIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAB: {
        if ("layout/activity_lab_0".equals(tag)) {
          return new ActivityLabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEINSTANTPLAY: {
        if ("layout/activity_live_instant_play_0".equals(tag)) {
          return new ActivityLiveInstantPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_instant_play is invalid. Received: " + tag);
      }
      // Id 11 gives 10 / 50 = 0. Only the default tag form is listed for this layout, so a
      // layout-land tag for it would reach the throw.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMULTISECTION: {
        if ("layout/activity_multi_section_0".equals(tag)) {
          return new ActivityMultiSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_multi_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYMENUDETAIL: {
        if ("layout/activity_my_menu_detail_0".equals(tag)) {
          return new ActivityMyMenuDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_menu_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYTEAMSETTING: {
        if ("layout/activity_my_team_setting_0".equals(tag)) {
          return new ActivityMyTeamSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_team_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNAVIGATIONHOME: {
        if ("layout/activity_navigation_home_0".equals(tag)) {
          return new ActivityNavigationHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_navigation_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSOURCELICENSE: {
        if ("layout/activity_open_source_license_0".equals(tag)) {
          return new ActivityOpenSourceLicenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_source_license is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARENTALCONTROLS: {
        if ("layout/activity_parental_controls_0".equals(tag)) {
          return new ActivityParentalControlsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parental_controls is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOOQZONE: {
        if ("layout/activity_pooq_zone_0".equals(tag)) {
          return new ActivityPooqZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pooq_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICEAGREEMENT: {
        if ("layout/activity_service_agreement_0".equals(tag)) {
          return new ActivityServiceAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTIMAGE: {
        if ("layout/activity_test_image_0".equals(tag)) {
          return new ActivityTestImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERPROFILE: {
        if ("layout/activity_user_profile_0".equals(tag)) {
          return new ActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWMORELIST: {
        if ("layout/activity_view_more_list_0".equals(tag)) {
          return new ActivityViewMoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_more_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Id 27 gives 26 / 50 = 0. It is one of the two appbar layouts, and each keeps its own id
      // and tag.
      case  LAYOUT_APPBARHOME: {
        if ("layout/appbar_home_0".equals(tag)) {
          return new AppbarHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appbar_home is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARLAYOUT: {
        if ("layout/appbar_layout_0".equals(tag)) {
          return new AppbarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for appbar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERPAGERDIALOG: {
        if ("layout/banner_pager_dialog_0".equals(tag)) {
          return new BannerPagerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_pager_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CELLLIVECHANNELITEM: {
        if ("layout/cell_live_channel_item_0".equals(tag)) {
          return new CellLiveChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cell_live_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHANNELITEMTEXT: {
        if ("layout/channel_item_text_0".equals(tag)) {
          return new ChannelItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for channel_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADULTPASSWORDINPUT: {
        if ("layout/dialog_adult_password_input_0".equals(tag)) {
          return new DialogAdultPasswordInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_adult_password_input is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADULTPASSWORDINPUTFRAGMENT: {
        if ("layout/dialog_adult_password_input_fragment_0".equals(tag)) {
          return new DialogAdultPasswordInputFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_adult_password_input_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTER: {
        if ("layout/dialog_filter_0".equals(tag)) {
          return new DialogFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLIVEGENREFILTER: {
        if ("layout/dialog_live_genre_filter_0".equals(tag)) {
          return new DialogLiveGenreFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_live_genre_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNETWORKERROR: {
        if ("layout/dialog_network_error_0".equals(tag)) {
          return new DialogNetworkErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_network_error is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNETWORKFAIL: {
        if ("layout/dialog_network_fail_0".equals(tag)) {
          return new DialogNetworkFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_network_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPERMISSION: {
        if ("layout/dialog_permission_0".equals(tag)) {
          return new DialogPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOOQZONEAUDULTAUTH: {
        if ("layout/dialog_pooqzone_audult_auth_0".equals(tag)) {
          return new DialogPooqzoneAudultAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pooqzone_audult_auth is invalid. Received: " + tag);
      }
      // Id 40 gives 39 / 50 = 0. The tag keeps the resource name's word order,
      // "download_contents_fragment", and the binding class name follows the same order.
      case  LAYOUT_DOWNLOADCONTENTSFRAGMENT: {
        if ("layout/download_contents_fragment_0".equals(tag)) {
          return new DownloadContentsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_contents_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADCONTENTSREMOTEFRAGMENT: {
        if ("layout/download_contents_remote_fragment_0".equals(tag)) {
          return new DownloadContentsRemoteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_contents_remote_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBALLPERSONALRANK: {
        if ("layout/fragment_baseball_personal_rank_0".equals(tag)) {
          return new FragmentBaseballPersonalRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_baseball_personal_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBALLRANK: {
        if ("layout/fragment_baseball_rank_0".equals(tag)) {
          return new FragmentBaseballRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_baseball_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBALLTEAMLIST: {
        if ("layout/fragment_baseball_team_list_0".equals(tag)) {
          return new FragmentBaseballTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_baseball_team_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEBALLTEAMRANK: {
        if ("layout/fragment_baseball_team_rank_0".equals(tag)) {
          return new FragmentBaseballTeamRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_baseball_team_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLINGRESULT: {
        if ("layout/fragment_billing_result_0".equals(tag)) {
          return new FragmentBillingResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_billing_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORYLIST: {
        if ("layout/fragment_category_list_0".equals(tag)) {
          return new FragmentCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOINCOUPON: {
        if ("layout/fragment_coin_coupon_0".equals(tag)) {
          return new FragmentCoinCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTAINERVIEW: {
        if ("layout/fragment_container_view_0".equals(tag)) {
          return new FragmentContainerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_container_view is invalid. Received: " + tag);
      }
      // Id 50 is the last case this helper holds. Id 51 belongs to helper 1, because (51 - 1) / 50
      // = 1.
      case  LAYOUT_FRAGMENTCOVERPAGE: {
        if ("layout/fragment_cover_page_0".equals(tag)) {
          return new FragmentCoverPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cover_page is invalid. Received: " + tag);
      }
    }
    // A null here means only that the id was not among this helper's cases. getDataBinder passes
    // that null back to its caller unchanged.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, chosen when (id - 1) / 50 equals 1. Each case
   * accepts one tag or throws, as in helper 0, except ids 78 and 96, which accept two tags each,
   * one per layout variant.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1, so this is the lowest id that can reach this helper.
      case  LAYOUT_FRAGMENTCOVERPAGEFORLOWOS: {
        if ("layout/fragment_cover_page_for_low_os_0".equals(tag)) {
          return new FragmentCoverPageForLowOsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cover_page_for_low_os is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILBOTTOMSHEET: {
        if ("layout/fragment_detail_bottom_sheet_0".equals(tag)) {
          return new FragmentDetailBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detail_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDETAILLIST: {
        if ("layout/fragment_detaillist_0".equals(tag)) {
          return new FragmentDetaillistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_detaillist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAMECOMPOSEVIEW: {
        if ("layout/fragment_frame_compose_view_0".equals(tag)) {
          return new FragmentFrameComposeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frame_compose_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEMULTISECTION: {
        if ("layout/fragment_home_multi_section_0".equals(tag)) {
          return new FragmentHomeMultiSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_multi_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSTANTPLAYLIST: {
        if ("layout/fragment_instant_play_list_0".equals(tag)) {
          return new FragmentInstantPlayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_instant_play_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTBASEBALL: {
        if ("layout/fragment_list_baseball_0".equals(tag)) {
          return new FragmentListBaseballBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_baseball is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTNORMAL: {
        if ("layout/fragment_list_normal_0".equals(tag)) {
          return new FragmentListNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEGENRE: {
        if ("layout/fragment_live_genre_0".equals(tag)) {
          return new FragmentLiveGenreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_genre is invalid. Received: " + tag);
      }
      // Id 60 gives 59 / 50 = 1. Its tag differs from the activity layout with the same ending
      // only in the "fragment" prefix, so each prefix must match exactly.
      case  LAYOUT_FRAGMENTLIVEINSTANTPLAY: {
        if ("layout/fragment_live_instant_play_0".equals(tag)) {
          return new FragmentLiveInstantPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_instant_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONPERMISSION: {
        if ("layout/fragment_notification_permission_0".equals(tag)) {
          return new FragmentNotificationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERRATINGCAUTIONVIEW: {
        if ("layout/fragment_player_rating_caution_view_0".equals(tag)) {
          return new FragmentPlayerRatingCautionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_rating_caution_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASECONTENTS: {
        if ("layout/fragment_purchase_contents_0".equals(tag)) {
          return new FragmentPurchaseContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUSHSETTING: {
        if ("layout/fragment_push_setting_0".equals(tag)) {
          return new FragmentPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULTTHEME: {
        if ("layout/fragment_search_result_theme_0".equals(tag)) {
          return new FragmentSearchResultThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABHOMEBOTTOM: {
        if ("layout/fragment_tab_home_bottom_0".equals(tag)) {
          return new FragmentTabHomeBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_home_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALMAIN: {
        if ("layout/fragment_tutorial_main_0".equals(tag)) {
          return new FragmentTutorialMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALMAINTABLETLANDSCAPE: {
        if ("layout/fragment_tutorial_main_tablet_landscape_0".equals(tag)) {
          return new FragmentTutorialMainTabletLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_main_tablet_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALMAINTABLETPORTRAIT: {
        if ("layout/fragment_tutorial_main_tablet_portrait_0".equals(tag)) {
          return new FragmentTutorialMainTabletPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_main_tablet_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERHISTORYWEBVIEW: {
        if ("layout/fragment_user_history_webview_0".equals(tag)) {
          return new FragmentUserHistoryWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_history_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new FragmentWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWRAPPINGHOMEMULTISECTION: {
        if ("layout/fragment_wrapping_home_multisection_0".equals(tag)) {
          return new FragmentWrappingHomeMultisectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wrapping_home_multisection is invalid. Received: " + tag);
      }
      // Id 74: the resource name has no underscores, so its tag is "layout/instantvideoview_0",
      // and the binding class is InstantvideoviewBindingImpl.
      case  LAYOUT_INSTANTVIDEOVIEW: {
        if ("layout/instantvideoview_0".equals(tag)) {
          return new InstantvideoviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for instantvideoview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBAND23CATEGORYRECENTLY: {
        if ("layout/item_band23_category_recently_0".equals(tag)) {
          return new ItemBand23CategoryRecentlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_band23_category_recently is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBASEBALLTEAM: {
        if ("layout/item_baseball_team_0".equals(tag)) {
          return new ItemBaseballTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_baseball_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBIGBANNER: {
        if ("layout/item_big_banner_0".equals(tag)) {
          return new ItemBigBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_banner is invalid. Received: " + tag);
      }
      // Id 78 accepts two tags: the layout-land one yields ItemBigBannerTabletBindingLandImpl and
      // the default one yields ItemBigBannerTabletBindingImpl. The strings differ in their prefix,
      // so checking land first does not change the result. A tag matching neither reaches the
      // throw below.
      case  LAYOUT_ITEMBIGBANNERTABLET: {
        if ("layout-land/item_big_banner_tablet_0".equals(tag)) {
          return new ItemBigBannerTabletBindingLandImpl(component, view);
        }
        if ("layout/item_big_banner_tablet_0".equals(tag)) {
          return new ItemBigBannerTabletBindingImpl(component, view);
        }
        // The message names the layout but not which of its two variant tags were expected, so the
        // received tag in the text is what shows the mismatch.
        throw new IllegalArgumentException("The tag for item_big_banner_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLANK10: {
        if ("layout/item_blank_10_0".equals(tag)) {
          return new ItemBlank10BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blank_10 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLANK70: {
        if ("layout/item_blank_70_0".equals(tag)) {
          return new ItemBlank70BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blank_70 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYBAND24: {
        if ("layout/item_category_band_24_0".equals(tag)) {
          return new ItemCategoryBand24BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_band_24 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYGROUP: {
        if ("layout/item_category_group_0".equals(tag)) {
          return new ItemCategoryGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBAND23CATEGORYRECENTLY: {
        if ("layout/item_cell_band23_category_recently_0".equals(tag)) {
          return new ItemCellBand23CategoryRecentlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band23_category_recently is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDBANNERBUTTON: {
        if ("layout/item_cell_band_banner_button_0".equals(tag)) {
          return new ItemCellBandBannerButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_banner_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDCIRCLE: {
        if ("layout/item_cell_band_circle_0".equals(tag)) {
          return new ItemCellBandCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDGROUPEDITORPICK: {
        if ("layout/item_cell_band_group_editor_pick_0".equals(tag)) {
          return new ItemCellBandGroupEditorPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_group_editor_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDLANDSCAPE: {
        if ("layout/item_cell_band_landscape_0".equals(tag)) {
          return new ItemCellBandLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDLAUNCHER: {
        if ("layout/item_cell_band_launcher_0".equals(tag)) {
          return new ItemCellBandLauncherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDMYVIEW: {
        if ("layout/item_cell_band_my_view_0".equals(tag)) {
          return new ItemCellBandMyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_my_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDPORTRAIT: {
        if ("layout/item_cell_band_portrait_0".equals(tag)) {
          return new ItemCellBandPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDRECOMMANDKEYWORD: {
        if ("layout/item_cell_band_recommand_keyword_0".equals(tag)) {
          return new ItemCellBandRecommandKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_recommand_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDSHADOW: {
        if ("layout/item_cell_band_shadow_0".equals(tag)) {
          return new ItemCellBandShadowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_shadow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDTITLE: {
        if ("layout/item_cell_band_title_0".equals(tag)) {
          return new ItemCellBandTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDTOTALRANKINGLANDSCAPE: {
        if ("layout/item_cell_band_total_ranking_landscape_0".equals(tag)) {
          return new ItemCellBandTotalRankingLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_total_ranking_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDTOTALRANKINGPORTRAIT: {
        if ("layout/item_cell_band_total_ranking_portrait_0".equals(tag)) {
          return new ItemCellBandTotalRankingPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_total_ranking_portrait is invalid. Received: " + tag);
      }
      // For id 96 the default tag is tested first and the layout-land tag second, the reverse of
      // id 78's order. Only one of the two strings can equal the tag, so the order does not affect
      // which class is built.
      case  LAYOUT_ITEMCELLLISTCALENDAR: {
        if ("layout/item_cell_list_calendar_0".equals(tag)) {
          return new ItemCellListCalendarBindingImpl(component, view);
        }
        if ("layout-land/item_cell_list_calendar_0".equals(tag)) {
          return new ItemCellListCalendarBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_list_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLPLAYERRELATEDLANDSCAPE: {
        if ("layout/item_cell_player_related_landscape_0".equals(tag)) {
          return new ItemCellPlayerRelatedLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_player_related_landscape is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLPLAYERRELATEDPORTRAIT: {
        if ("layout/item_cell_player_related_portrait_0".equals(tag)) {
          return new ItemCellPlayerRelatedPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_player_related_portrait is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLPOSTERLANDSCAPE: {
        if ("layout/item_cell_poster_landscape_0".equals(tag)) {
          return new ItemCellPosterLandscapeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_poster_landscape is invalid. Received: " + tag);
      }
      // Id 100 closes this helper: (100 - 1) / 50 = 1, while 101 would give 2.
      case  LAYOUT_ITEMCELLTEAMCALENDAR: {
        if ("layout/item_cell_team_calendar_0".equals(tag)) {
          return new ItemCellTeamCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_team_calendar is invalid. Received: " + tag);
      }
    }
    // Null is returned for ids outside 51 to 100, which the dispatch does not send here.
    return null;
  }

  /**
   * Builds bindings for ids 101 to 150, chosen when (id - 1) / 50 is 2. Id 123 is the only case
   * here that accepts two tags; every other case accepts exactly one.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101: 100 / 50 = 2, the lowest id for this helper.
      case  LAYOUT_ITEMCELLTEAMRANK: {
        if ("layout/item_cell_team_rank_0".equals(tag)) {
          return new ItemCellTeamRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_team_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENTTHUMBNAILCARD: {
        if ("layout/item_content_thumbnail_card_0".equals(tag)) {
          return new ItemContentThumbnailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content_thumbnail_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOVER1BANNERAUTOSCROLL: {
        if ("layout/item_cover_1_banner_autoscroll_0".equals(tag)) {
          return new ItemCover1BannerAutoscrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cover_1_banner_autoscroll is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOVER3CONTENTSINFO: {
        if ("layout/item_cover_3_contents_info_0".equals(tag)) {
          return new ItemCover3ContentsInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cover_3_contents_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOVER3CONTENTSRV: {
        if ("layout/item_cover_3_contents_rv_0".equals(tag)) {
          return new ItemCover3ContentsRvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cover_3_contents_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCONTENTMETAINFO: {
        if ("layout/item_detail_content_meta_info_0".equals(tag)) {
          return new ItemDetailContentMetaInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_content_meta_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCONTENTSTORYINFO: {
        if ("layout/item_detail_content_story_info_0".equals(tag)) {
          return new ItemDetailContentStoryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_content_story_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCONTENTTABEPISODE: {
        if ("layout/item_detail_content_tab_episode_0".equals(tag)) {
          return new ItemDetailContentTabEpisodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_content_tab_episode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCONTENTTABFRAME: {
        if ("layout/item_detail_content_tab_frame_0".equals(tag)) {
          return new ItemDetailContentTabFrameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_content_tab_frame is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILCONTENTTABRELATE: {
        if ("layout/item_detail_content_tab_relate_0".equals(tag)) {
          return new ItemDetailContentTabRelateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_content_tab_relate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADCOMPLETE: {
        if ("layout/item_download_complete_0".equals(tag)) {
          return new ItemDownloadCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_complete is invalid. Received: " + tag);
      }
      // The constant LAYOUT_ITEMDOWNLOADING (112) goes with the tag for item_download_ing and with
      // ItemDownloadIngBindingImpl. All three have to change together, because the match is on the
      // tag string, not on the constant's name.
      case  LAYOUT_ITEMDOWNLOADING: {
        if ("layout/item_download_ing_0".equals(tag)) {
          return new ItemDownloadIngBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_ing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOWNLOADLOCAL: {
        if ("layout/item_download_local_0".equals(tag)) {
          return new ItemDownloadLocalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download_local is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTANTFILTER: {
        if ("layout/item_instant_filter_0".equals(tag)) {
          return new ItemInstantFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instant_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTANTPLAY: {
        if ("layout/item_instant_play_0".equals(tag)) {
          return new ItemInstantPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instant_play is invalid. Received: " + tag);
      }
      // Id 116 gives 115 / 50 = 2. The tag spells out the full resource name, including
      // "coming_soon", with the "_0" suffix.
      case  LAYOUT_ITEMINSTANTPLAYCOMINGSOONLIST: {
        if ("layout/item_instant_play_coming_soon_list_0".equals(tag)) {
          return new ItemInstantPlayComingSoonListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instant_play_coming_soon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSTANTPLAYLIST: {
        if ("layout/item_instant_play_list_0".equals(tag)) {
          return new ItemInstantPlayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_instant_play_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTERESTTEAM: {
        if ("layout/item_interest_team_0".equals(tag)) {
          return new ItemInterestTeamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_interest_team is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEGENREFILTER: {
        if ("layout/item_live_genre_filter_0".equals(tag)) {
          return new ItemLiveGenreFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_genre_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEGENREGRID: {
        if ("layout/item_live_genre_grid_0".equals(tag)) {
          return new ItemLiveGenreGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_genre_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEGENRELIST: {
        if ("layout/item_live_genre_list_0".equals(tag)) {
          return new ItemLiveGenreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_genre_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEGENRETHUMBNAIL: {
        if ("layout/item_live_genre_thumbnail_0".equals(tag)) {
          return new ItemLiveGenreThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_genre_thumbnail is invalid. Received: " + tag);
      }
      // For id 123 the layout-land tag is checked first and builds ItemMultiBannerBindingLandImpl;
      // the default tag then builds ItemMultiBannerBindingImpl.
      case  LAYOUT_ITEMMULTIBANNER: {
        if ("layout-land/item_multi_banner_0".equals(tag)) {
          return new ItemMultiBannerBindingLandImpl(component, view);
        }
        if ("layout/item_multi_banner_0".equals(tag)) {
          return new ItemMultiBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTIBANNERTABLET: {
        if ("layout/item_multi_banner_tablet_0".equals(tag)) {
          return new ItemMultiBannerTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_banner_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONBAND1: {
        if ("layout/item_multi_section_band_1_0".equals(tag)) {
          return new ItemMultiSectionBand1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_band_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONBAND41: {
        if ("layout/item_multi_section_band_41_0".equals(tag)) {
          return new ItemMultiSectionBand41BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_band_41 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONBANNER: {
        if ("layout/item_multi_section_banner_0".equals(tag)) {
          return new ItemMultiSectionBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONBANNERBUTTON: {
        if ("layout/item_multi_section_banner_button_0".equals(tag)) {
          return new ItemMultiSectionBannerButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_banner_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONBIGBANNER: {
        if ("layout/item_multi_section_big_banner_0".equals(tag)) {
          return new ItemMultiSectionBigBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_big_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONCUSTOMER: {
        if ("layout/item_multi_section_customer_0".equals(tag)) {
          return new ItemMultiSectionCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONFOOTER: {
        if ("layout/item_multi_section_footer_0".equals(tag)) {
          return new ItemMultiSectionFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONFOOTERMOVIE: {
        if ("layout/item_multi_section_footer_movie_0".equals(tag)) {
          return new ItemMultiSectionFooterMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_footer_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONMULTIBANNER: {
        if ("layout/item_multi_section_multibanner_0".equals(tag)) {
          return new ItemMultiSectionMultibannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_multibanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONTEXT1: {
        if ("layout/item_multi_section_text_1_0".equals(tag)) {
          return new ItemMultiSectionText1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_section_text_1 is invalid. Received: " + tag);
      }
      // Ids 135 and 136 use "multisection" without an underscore in the tag, unlike the
      // "multi_section" tags for 125 to 134. The tag string is what has to match, whatever the
      // constant is called.
      case  LAYOUT_ITEMMULTISECTIONHIGHLIGHT: {
        if ("layout/item_multisection_highlight_0".equals(tag)) {
          return new ItemMultisectionHighlightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multisection_highlight is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISECTIONHIGHLIGHTTABLET: {
        if ("layout/item_multisection_highlight_tablet_0".equals(tag)) {
          return new ItemMultisectionHighlightTabletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multisection_highlight_tablet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYMENUPROFILE: {
        if ("layout/item_my_menu_profile_0".equals(tag)) {
          return new ItemMyMenuProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_menu_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTEAMINFO: {
        if ("layout/item_my_team_info_0".equals(tag)) {
          return new ItemMyTeamInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_team_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERMULTISECTIONBANNER: {
        if ("layout/item_player_multi_section_banner_0".equals(tag)) {
          return new ItemPlayerMultiSectionBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_multi_section_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERMULTISECTIONMULTIBANNER: {
        if ("layout/item_player_multi_section_multibanner_0".equals(tag)) {
          return new ItemPlayerMultiSectionMultibannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_multi_section_multibanner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKPERSONALLIST: {
        if ("layout/item_rank_personal_list_0".equals(tag)) {
          return new ItemRankPersonalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_personal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKTEAMLIST: {
        if ("layout/item_rank_team_list_0".equals(tag)) {
          return new ItemRankTeamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_team_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCHANGEKEYWORD: {
        if ("layout/item_search_change_keyword_0".equals(tag)) {
          return new ItemSearchChangeKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_change_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRECOMMEND: {
        if ("layout/item_search_recommend_0".equals(tag)) {
          return new ItemSearchRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTFILTER: {
        if ("layout/item_search_result_filter_0".equals(tag)) {
          return new ItemSearchResultFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHRESULTLIST: {
        if ("layout/item_search_result_list_0".equals(tag)) {
          return new ItemSearchResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTAGCELL: {
        if ("layout/item_tag_cell_0".equals(tag)) {
          return new ItemTagCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWAVVEONEXIT: {
        if ("layout/item_wavveon_exit_0".equals(tag)) {
          return new ItemWavveonExitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wavveon_exit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWAVVEONINFO: {
        if ("layout/item_wavveon_info_0".equals(tag)) {
          return new ItemWavveonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wavveon_info is invalid. Received: " + tag);
      }
      // Id 150 is the last case in this block: 149 / 50 = 2.
      case  LAYOUT_PAGEINDEXBUTTON: {
        if ("layout/page_index_button_0".equals(tag)) {
          return new PageIndexButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_index_button is invalid. Received: " + tag);
      }
    }
    // Null is returned only for ids outside 101 to 150.
    return null;
  }

  /**
   * Handles internal ids 151..200; the ids above go to a fifth helper through "case
   * 4" in the dispatch.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Fifty cases, for ids 151 to 200, each accepting one tag. For example, 175 gives (175 - 1) /
    // 50 = 3 and lands here.
    switch(internalId) {
      // Id 151: 150 / 50 = 3, the lowest id for this helper.
      case  LAYOUT_QUALITYSELECTIONDIALOG: {
        if ("layout/quality_selection_dialog_0".equals(tag)) {
          return new QualitySelectionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quality_selection_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEMPTY: {
        if ("layout/search_empty_0".equals(tag)) {
          return new SearchEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBLAYOUTDETAILBOTTOMSHEET: {
        if ("layout/sub_layout_detail_bottom_sheet_0".equals(tag)) {
          return new SubLayoutDetailBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_layout_detail_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_TITLEBAR: {
        if ("layout/titlebar_0".equals(tag)) {
          return new TitlebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for titlebar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBAND43EMPTY: {
        if ("layout/view_band43_empty_0".equals(tag)) {
          return new ViewBand43EmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_band43_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBANDLIST: {
        if ("layout/view_band_list_0".equals(tag)) {
          return new ViewBandListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_band_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBIGBANNER: {
        if ("layout/view_big_banner_0".equals(tag)) {
          return new ViewBigBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_big_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBRANDSMRLIST: {
        if ("layout/view_brand_smr_list_0".equals(tag)) {
          return new ViewBrandSmrListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_brand_smr_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCATEGORYBAND24: {
        if ("layout/view_category_band_24_0".equals(tag)) {
          return new ViewCategoryBand24BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_category_band_24 is invalid. Received: " + tag);
      }
      // Id 160 gives 159 / 50 = 3. The customer-related views at ids 195 to 197 have their own ids
      // and tags, so changing this tag has no effect on them.
      case  LAYOUT_VIEWCUSTOMER: {
        if ("layout/view_customer_0".equals(tag)) {
          return new ViewCustomerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFULLPLAYERSIDE: {
        if ("layout/view_full_player_side_0".equals(tag)) {
          return new ViewFullPlayerSideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_full_player_side is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSTANTFILTER: {
        if ("layout/view_instant_filter_0".equals(tag)) {
          return new ViewInstantFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_instant_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMIDROLLADPLAY: {
        if ("layout/view_midroll_ad_play_0".equals(tag)) {
          return new ViewMidrollAdPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_midroll_ad_play is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOVIEDETAIL: {
        if ("layout/view_movie_detail_0".equals(tag)) {
          return new ViewMovieDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_movie_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMULTIBANNER: {
        if ("layout/view_multi_banner_0".equals(tag)) {
          return new ViewMultiBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYTEAMBANNER: {
        if ("layout/view_my_team_banner_0".equals(tag)) {
          return new ViewMyTeamBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_team_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERDETAILBUTTON: {
        if ("layout/view_player_detail_button_0".equals(tag)) {
          return new ViewPlayerDetailButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_detail_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERSIDEAUDIO: {
        if ("layout/view_player_side_audio_0".equals(tag)) {
          return new ViewPlayerSideAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_side_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERSIDESUBTITLE: {
        if ("layout/view_player_side_subtitle_0".equals(tag)) {
          return new ViewPlayerSideSubtitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_side_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRANKPERSONALLIST: {
        if ("layout/view_rank_personal_list_0".equals(tag)) {
          return new ViewRankPersonalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_rank_personal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRELATEDCONTENTS: {
        if ("layout/view_related_contents_0".equals(tag)) {
          return new ViewRelatedContentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_related_contents is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVODEPISODEDETAIL: {
        if ("layout/view_vod_episode_detail_0".equals(tag)) {
          return new ViewVodEpisodeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vod_episode_detail is invalid. Received: " + tag);
      }
      // The constant LAYOUT_WEBVIEWWAVVE (173) is matched against the webview_quarania tag and
      // builds WebviewQuaraniaBindingImpl. This case must stay consistent with the put in the
      // static block and the key in InnerLayoutIdLookup that use the same resource name.
      case  LAYOUT_WEBVIEWWAVVE: {
        if ("layout/webview_quarania_0".equals(tag)) {
          return new WebviewQuaraniaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_quarania is invalid. Received: " + tag);
      }
      // Id 174 follows 173 with no gap, so it continues this helper instead of starting a new one:
      // 173 / 50 = 3.
      case  LAYOUT_ACTIVITYABROADIPALERT: {
        if ("layout/activity_abroad_ip_alert_0".equals(tag)) {
          return new ActivityAbroadIpAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_abroad_ip_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERCENTER: {
        if ("layout/activity_customer_center_0".equals(tag)) {
          return new ActivityCustomerCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVELOPERTOOLS: {
        if ("layout/activity_developer_tools_0".equals(tag)) {
          return new ActivityDeveloperToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_developer_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERQNALIST: {
        if ("layout/adapter_qna_list_0".equals(tag)) {
          return new AdapterQnaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qna_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERQNALISTREPLY: {
        if ("layout/adapter_qna_list_reply_0".equals(tag)) {
          return new AdapterQnaListReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_qna_list_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOGINAUTHGATE: {
        if ("layout/dialog_login_auth_gate_0".equals(tag)) {
          return new DialogLoginAuthGateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login_auth_gate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAQ: {
        if ("layout/fragment_faq_0".equals(tag)) {
          return new FragmentFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERDETAILMOBILE: {
        if ("layout/fragment_player_detail_mobile_0".equals(tag)) {
          return new FragmentPlayerDetailMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_detail_mobile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCELLBANDSQUARE: {
        if ("layout/item_cell_band_square_0".equals(tag)) {
          return new ItemCellBandSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cell_band_square is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQHEADER: {
        if ("layout/item_faq_header_0".equals(tag)) {
          return new ItemFaqHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFAQRECOMMENDS: {
        if ("layout/item_faq_recommends_0".equals(tag)) {
          return new ItemFaqRecommendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_recommends is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTICEHEADER: {
        if ("layout/item_notice_header_0".equals(tag)) {
          return new ItemNoticeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHOMERANK: {
        if ("layout/item_search_home_rank_0".equals(tag)) {
          return new ItemSearchHomeRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_home_rank is invalid. Received: " + tag);
      }
      // Id 187 gives 186 / 50 = 3. Its tag, "layout/item_search_keywords_0", must not be confused
      // with the search-keyword tags handled in helper 2.
      case  LAYOUT_ITEMSEARCHKEYWORDS: {
        if ("layout/item_search_keywords_0".equals(tag)) {
          return new ItemSearchKeywordsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_keywords is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILCLIPINFO: {
        if ("layout/layout_detail_clip_info_0".equals(tag)) {
          return new LayoutDetailClipInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_clip_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILLIVEINFO: {
        if ("layout/layout_detail_live_info_0".equals(tag)) {
          return new LayoutDetailLiveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_live_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILMOVIEINFO: {
        if ("layout/layout_detail_movie_info_0".equals(tag)) {
          return new LayoutDetailMovieInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_movie_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDETAILVODINFO: {
        if ("layout/layout_detail_vod_info_0".equals(tag)) {
          return new LayoutDetailVodInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_vod_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYER: {
        if ("layout/layout_player_0".equals(tag)) {
          return new LayoutPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_player is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERBOTTOMTABMENU: {
        if ("layout/player_bottom_tab_menu_0".equals(tag)) {
          return new PlayerBottomTabMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for player_bottom_tab_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBLAYOUTDETAILINFOSUMMARY: {
        if ("layout/sub_layout_detail_info_summary_0".equals(tag)) {
          return new SubLayoutDetailInfoSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_layout_detail_info_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMERFILTER: {
        if ("layout/view_customer_filter_0".equals(tag)) {
          return new ViewCustomerFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMERINPUT: {
        if ("layout/view_customer_input_0".equals(tag)) {
          return new ViewCustomerInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMERNOSEARCH: {
        if ("layout/view_customer_no_search_0".equals(tag)) {
          return new ViewCustomerNoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_customer_no_search is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFAQOFTEN: {
        if ("layout/view_faq_often_0".equals(tag)) {
          return new ViewFaqOftenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_faq_often is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLIVECHANNELSWITCH: {
        if ("layout/view_live_channel_switch_0".equals(tag)) {
          return new ViewLiveChannelSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_live_channel_switch is invalid. Received: " + tag);
      }
      // Id 200 is the last case here: 199 / 50 = 3, while 201 gives 4.
      case  LAYOUT_VIEWLIVECHANNELSWITCHITEM: {
        if ("layout/view_live_channel_switch_item_0".equals(tag)) {
          return new ViewLiveChannelSwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_live_channel_switch_item is invalid. Received: " + tag);
      }
    }
    // Only reached for an id outside 151..200, which getDataBinder does not produce for this
    // helper.
    return null;
  }

  /**
   * Handles internal ids 201..203, in the same shape as the helpers above.
   */
  private ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Eleven cases, for ids 201 to 211, all of which give (id - 1) / 50 = 4. This helper can take
    // ids up to 250 before a sixth helper would be needed.
    switch(internalId) {
      case  LAYOUT_VIEWPLAYERDETAILMETA: {
        if ("layout/view_player_detail_meta_0".equals(tag)) {
          return new ViewPlayerDetailMetaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_detail_meta is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERDETAILREFRESH: {
        if ("layout/view_player_detail_refresh_0".equals(tag)) {
          return new ViewPlayerDetailRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_detail_refresh is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLAYERDETAILTAB: {
        if ("layout/view_player_detail_tab_0".equals(tag)) {
          return new ViewPlayerDetailTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_detail_tab is invalid. Received: " + tag);
      }
      // Id 204: 203 / 50 = 4, the first of the ids added after 203.
      case  LAYOUT_FRAGMENTSEARCHHOME: {
        if ("layout/fragment_search_home_0".equals(tag)) {
          return new FragmentSearchHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHHOMERANK: {
        if ("layout/fragment_search_home_rank_0".equals(tag)) {
          return new FragmentSearchHomeRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_home_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOCOMPLETESEARCH: {
        if ("layout/fragment_auto_complete_search_0".equals(tag)) {
          return new FragmentAutoCompleteSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auto_complete_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHMULTISECTION: {
        if ("layout/fragment_search_multi_section_0".equals(tag)) {
          return new FragmentSearchMultiSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_multi_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHLIST: {
        if ("layout/fragment_search_list_0".equals(tag)) {
          return new FragmentSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_list is invalid. Received: " + tag);
      }
      // Id 209 gives 208 / 50 = 4. Its binding class is imported from the same databinding package
      // as the others.
      case  LAYOUT_FRAGMENTNOTICE: {
        if ("layout/fragment_notice_0".equals(tag)) {
          return new FragmentNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQNALIST: {
        if ("layout/fragment_qna_list_0".equals(tag)) {
          return new FragmentQnaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qna_list is invalid. Received: " + tag);
      }
      // Id 211: 210 / 50 = 4. ItemFaqFilterBindingImpl is written with its full package name
      // because it has no import; the behaviour is the same.
      case  LAYOUT_ITEMFAQFILTER: {
        if ("layout/item_faq_filter_0".equals(tag)) {
          return new kr.co.garmelix.pooqV2.databinding.ItemFaqFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_faq_filter is invalid. Received: " + tag);
      }
    }
    // Null is returned for ids outside 201 to 211, which the dispatch does not produce for this
    // helper.
    return null;
  }

  /**
   * Entry point for a single root view. It returns a new binding when layoutId is registered here
   * and the root's tag matches, and returns null when layoutId is not registered. It throws when
   * the root has no tag or when the tag does not fit the layout. For example, R.layout.titlebar
   * maps to 154, and (154 - 1) / 50 = 3 selects helper 3, which builds TitlebarBindingImpl if the
   * tag is "layout/titlebar_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Any resource id without a put in
    // the static block therefore comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids start at 1 so that this test can tell "not registered" (0) from a real id. An
    // unregistered layout skips the tag check and ends in the null return.
    if(localizedLayoutId > 0) {
      // The root view's tag carries the folder prefix and layout name, for example
      // "layout-land/item_multi_banner_0". It is read once and passed down to the helper.
      final Object tag = view.getTag();
      if(tag == null) {
        // This check runs before dispatch, so no helper ever compares against a null tag. A
        // registered layout whose root has no tag fails here with a RuntimeException instead of
        // getting a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Picks which helper handles the id, in blocks of 50: (id - 1) / 50 sends 1..50 to helper 0,
      // 51..100 to helper 1, 101..150 to helper 2, 151..200 to helper 3 and 201..203 to helper 4. For example,
      // LAYOUT_ITEMBIGBANNER = 77 gives 76 / 50 = 1, so helper 1 handles it. A layout whose case
      // sits in a different helper than this formula picks falls through that helper's switch and
      // gets null instead of a binding.
      switch ((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers ids 1 to 50: id 1 gives 0 / 50 = 0 and id 50 gives 49 / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers ids 51 to 100, since 50 / 50 = 1 and 99 / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Quotient 2 covers ids 101 to 150, since 100 / 50 = 2 and 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        // Quotient 3 covers ids 151 to 200, since 150 / 50 = 3 and 199 / 50 = 3.
        case 3: {
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
        // Quotient 4 covers ids 201 to 250, of which 201 to 211 are in use.
        case 4: {
          return internalGetViewDataBinding4(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId maps to 0, or when the quotient is above 4, which none of the
    // registered ids 1 to 211 produce.
    return null;
  }

  /**
   * Overload the data binding library uses when a layout has several root views, such as a layout
   * whose root is a merge element. Only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup and before any tag is read, so views[0]
    // below never indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload; an unregistered resource id gives 0 and
    // skips the block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read, and a null tag throws the same RuntimeException as
      // the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch ((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. For the three layouts with two
   * variants, the default tag and the layout-land tag map to the same resource id, so the answer
   * does not show which variant produced the tag. Returns 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept null as a key and just return null. Returning early still avoids
    // initialising InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // Its 214 puts therefore run once, on the first non-null call, and not when this mapper class
    // is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException. An unknown tag such as "layout/unknown_0" yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the property name for a bindable id, for example 23 gives "item" and 38 gives
   * "viewModel". An id with no entry yields null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first call here runs InnerBrLookup's static initializer, and
    // later calls only read the filled array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding new instances of three mappers: the data binding
   * library's base-adapters mapper and two mappers from other packages. Callers get no shared list
   * they could alter.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow, so the list never grows while it is
    // filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from the data binding library's base-adapters package, written with its full name
    // since no import covers it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priterix.DataBinderMapperImpl());
    result.add(new com.evtavik.symbiote.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM initialises a nested class on the first use of its static field. This
   * table is therefore built on the first convertBrIdToString call, not when the mapper is
   * constructed.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 39 equals the entries for ids 0 through 38, so the static block fills the
     * array without growing it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Id 0 is "_all", the name the data binding library gives the id that stands for every
      // property at once.
      sKeys.put(0, "_all");
      // The remaining ids run from 1 to 38 in alphabetical order of their names, for example 16
      // for "data" and 31 for "position".
      sKeys.put(1, "activity");
      sKeys.put(2, "adapter");
      sKeys.put(3, "backgroundImage");
      sKeys.put(4, "bannerBg");
      sKeys.put(5, "bannerImage");
      sKeys.put(6, "callback");
      sKeys.put(7, "categoryName");
      sKeys.put(8, "cellListDto");
      sKeys.put(9, "cellPosition");
      sKeys.put(10, "cellWidth");
      sKeys.put(11, "changeKeyword");
      sKeys.put(12, "clickListener");
      sKeys.put(13, "content");
      sKeys.put(14, "contents");
      sKeys.put(15, "count");
      sKeys.put(16, "data");
      sKeys.put(17, "expended");
      sKeys.put(18, "fragment");
      sKeys.put(19, "imgUrl");
      sKeys.put(20, "isExpanded");
      sKeys.put(21, "isSearchResult");
      sKeys.put(22, "isShowEmptyView");
      sKeys.put(23, "item");
      sKeys.put(24, "itemWebUrl");
      sKeys.put(25, "model");
      sKeys.put(26, "multiSection");
      sKeys.put(27, "multiSectionListDto");
      sKeys.put(28, "multiSectionPosition");
      sKeys.put(29, "multiSectionViewModel");
      sKeys.put(30, "needToHandleLogout");
      sKeys.put(31, "position");
      sKeys.put(32, "searchKeyword");
      sKeys.put(33, "searchViewModel");
      sKeys.put(34, "splashAdHeightPercent");
      sKeys.put(35, "textImage");
      sKeys.put(36, "thumbnail");
      sKeys.put(37, "viewMode");
      // 38 is the highest id. Id 39, or any negative id, makes convertBrIdToString return null.
      sKeys.put(38, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource table read by getLayoutId. Like InnerBrLookup, it is
   * initialised only when its field is first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 205 keys: 203 layouts plus 2 extra landscape tags. A requested capacity of 206 rounds
     * the table up to 256 slots, giving a resize threshold of 192 at load factor 0.75.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(206);

    static {
      // Each key is a folder prefix, a slash, the layout name and the suffix "_0", in the same
      // form as the tag strings compared in the helpers. A key that differs by one character makes
      // getLayoutId return 0 for that layout's real tag.
      sKeys.put("layout/abroad_guide_dialog_0", R.layout.abroad_guide_dialog);
      sKeys.put("layout/activity_baseball_0", R.layout.activity_baseball);
      sKeys.put("layout/activity_billing_result_0", R.layout.activity_billing_result);
      sKeys.put("layout/activity_cover_page_web_0", R.layout.activity_cover_page_web);
      sKeys.put("layout/activity_customer_center_web_0", R.layout.activity_customer_center_web);
      sKeys.put("layout/activity_download_contents_0", R.layout.activity_download_contents);
      sKeys.put("layout/activity_event_webview_0", R.layout.activity_event_webview);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_lab_0", R.layout.activity_lab);
      sKeys.put("layout/activity_live_instant_play_0", R.layout.activity_live_instant_play);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_multi_section_0", R.layout.activity_multi_section);
      sKeys.put("layout/activity_my_menu_detail_0", R.layout.activity_my_menu_detail);
      sKeys.put("layout/activity_my_team_setting_0", R.layout.activity_my_team_setting);
      sKeys.put("layout/activity_navigation_home_0", R.layout.activity_navigation_home);
      sKeys.put("layout/activity_open_source_license_0", R.layout.activity_open_source_license);
      sKeys.put("layout/activity_parental_controls_0", R.layout.activity_parental_controls);
      sKeys.put("layout/activity_pooq_zone_0", R.layout.activity_pooq_zone);
      sKeys.put("layout/activity_service_agreement_0", R.layout.activity_service_agreement);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_test_image_0", R.layout.activity_test_image);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/activity_view_more_list_0", R.layout.activity_view_more_list);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/appbar_home_0", R.layout.appbar_home);
      sKeys.put("layout/appbar_layout_0", R.layout.appbar_layout);
      sKeys.put("layout/banner_pager_dialog_0", R.layout.banner_pager_dialog);
      sKeys.put("layout/cell_live_channel_item_0", R.layout.cell_live_channel_item);
      sKeys.put("layout/channel_item_text_0", R.layout.channel_item_text);
      sKeys.put("layout/dialog_adult_password_input_0", R.layout.dialog_adult_password_input);
      sKeys.put("layout/dialog_adult_password_input_fragment_0", R.layout.dialog_adult_password_input_fragment);
      sKeys.put("layout/dialog_filter_0", R.layout.dialog_filter);
      sKeys.put("layout/dialog_live_genre_filter_0", R.layout.dialog_live_genre_filter);
      sKeys.put("layout/dialog_network_error_0", R.layout.dialog_network_error);
      sKeys.put("layout/dialog_network_fail_0", R.layout.dialog_network_fail);
      sKeys.put("layout/dialog_permission_0", R.layout.dialog_permission);
      sKeys.put("layout/dialog_pooqzone_audult_auth_0", R.layout.dialog_pooqzone_audult_auth);
      sKeys.put("layout/download_contents_fragment_0", R.layout.download_contents_fragment);
      sKeys.put("layout/download_contents_remote_fragment_0", R.layout.download_contents_remote_fragment);
      sKeys.put("layout/fragment_baseball_personal_rank_0", R.layout.fragment_baseball_personal_rank);
      sKeys.put("layout/fragment_baseball_rank_0", R.layout.fragment_baseball_rank);
      sKeys.put("layout/fragment_baseball_team_list_0", R.layout.fragment_baseball_team_list);
      sKeys.put("layout/fragment_baseball_team_rank_0", R.layout.fragment_baseball_team_rank);
      sKeys.put("layout/fragment_billing_result_0", R.layout.fragment_billing_result);
      sKeys.put("layout/fragment_category_list_0", R.layout.fragment_category_list);
      sKeys.put("layout/fragment_coin_coupon_0", R.layout.fragment_coin_coupon);
      sKeys.put("layout/fragment_container_view_0", R.layout.fragment_container_view);
      sKeys.put("layout/fragment_cover_page_0", R.layout.fragment_cover_page);
      sKeys.put("layout/fragment_cover_page_for_low_os_0", R.layout.fragment_cover_page_for_low_os);
      sKeys.put("layout/fragment_detail_bottom_sheet_0", R.layout.fragment_detail_bottom_sheet);
      sKeys.put("layout/fragment_detaillist_0", R.layout.fragment_detaillist);
      sKeys.put("layout/fragment_frame_compose_view_0", R.layout.fragment_frame_compose_view);
      sKeys.put("layout/fragment_home_multi_section_0", R.layout.fragment_home_multi_section);
      sKeys.put("layout/fragment_instant_play_list_0", R.layout.fragment_instant_play_list);
      sKeys.put("layout/fragment_list_baseball_0", R.layout.fragment_list_baseball);
      sKeys.put("layout/fragment_list_normal_0", R.layout.fragment_list_normal);
      sKeys.put("layout/fragment_live_genre_0", R.layout.fragment_live_genre);
      sKeys.put("layout/fragment_live_instant_play_0", R.layout.fragment_live_instant_play);
      sKeys.put("layout/fragment_notification_permission_0", R.layout.fragment_notification_permission);
      sKeys.put("layout/fragment_player_rating_caution_view_0", R.layout.fragment_player_rating_caution_view);
      sKeys.put("layout/fragment_purchase_contents_0", R.layout.fragment_purchase_contents);
      sKeys.put("layout/fragment_push_setting_0", R.layout.fragment_push_setting);
      sKeys.put("layout/fragment_search_result_theme_0", R.layout.fragment_search_result_theme);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_tab_home_bottom_0", R.layout.fragment_tab_home_bottom);
      sKeys.put("layout/fragment_tutorial_main_0", R.layout.fragment_tutorial_main);
      sKeys.put("layout/fragment_tutorial_main_tablet_landscape_0", R.layout.fragment_tutorial_main_tablet_landscape);
      sKeys.put("layout/fragment_tutorial_main_tablet_portrait_0", R.layout.fragment_tutorial_main_tablet_portrait);
      sKeys.put("layout/fragment_user_history_webview_0", R.layout.fragment_user_history_webview);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/fragment_wrapping_home_multisection_0", R.layout.fragment_wrapping_home_multisection);
      sKeys.put("layout/instantvideoview_0", R.layout.instantvideoview);
      sKeys.put("layout/item_band23_category_recently_0", R.layout.item_band23_category_recently);
      sKeys.put("layout/item_baseball_team_0", R.layout.item_baseball_team);
      sKeys.put("layout/item_big_banner_0", R.layout.item_big_banner);
      // Two keys, one with the layout-land prefix, map to the same resource, so a tag of either
      // form makes getLayoutId return R.layout.item_big_banner_tablet.
      sKeys.put("layout-land/item_big_banner_tablet_0", R.layout.item_big_banner_tablet);
      sKeys.put("layout/item_big_banner_tablet_0", R.layout.item_big_banner_tablet);
      sKeys.put("layout/item_blank_10_0", R.layout.item_blank_10);
      sKeys.put("layout/item_blank_70_0", R.layout.item_blank_70);
      sKeys.put("layout/item_category_band_24_0", R.layout.item_category_band_24);
      sKeys.put("layout/item_category_group_0", R.layout.item_category_group);
      sKeys.put("layout/item_cell_band23_category_recently_0", R.layout.item_cell_band23_category_recently);
      sKeys.put("layout/item_cell_band_banner_button_0", R.layout.item_cell_band_banner_button);
      sKeys.put("layout/item_cell_band_circle_0", R.layout.item_cell_band_circle);
      sKeys.put("layout/item_cell_band_group_editor_pick_0", R.layout.item_cell_band_group_editor_pick);
      sKeys.put("layout/item_cell_band_landscape_0", R.layout.item_cell_band_landscape);
      sKeys.put("layout/item_cell_band_launcher_0", R.layout.item_cell_band_launcher);
      sKeys.put("layout/item_cell_band_my_view_0", R.layout.item_cell_band_my_view);
      sKeys.put("layout/item_cell_band_portrait_0", R.layout.item_cell_band_portrait);
      sKeys.put("layout/item_cell_band_recommand_keyword_0", R.layout.item_cell_band_recommand_keyword);
      sKeys.put("layout/item_cell_band_shadow_0", R.layout.item_cell_band_shadow);
      sKeys.put("layout/item_cell_band_title_0", R.layout.item_cell_band_title);
      sKeys.put("layout/item_cell_band_total_ranking_landscape_0", R.layout.item_cell_band_total_ranking_landscape);
      sKeys.put("layout/item_cell_band_total_ranking_portrait_0", R.layout.item_cell_band_total_ranking_portrait);
      sKeys.put("layout/item_cell_list_calendar_0", R.layout.item_cell_list_calendar);
      // The calendar cell's layout-land key comes after its default key here. Insertion order has
      // no effect on a HashMap lookup, so the order differs from the multi-banner pair with no
      // consequence.
      sKeys.put("layout-land/item_cell_list_calendar_0", R.layout.item_cell_list_calendar);
      sKeys.put("layout/item_cell_player_related_landscape_0", R.layout.item_cell_player_related_landscape);
      sKeys.put("layout/item_cell_player_related_portrait_0", R.layout.item_cell_player_related_portrait);
      sKeys.put("layout/item_cell_poster_landscape_0", R.layout.item_cell_poster_landscape);
      sKeys.put("layout/item_cell_team_calendar_0", R.layout.item_cell_team_calendar);
      sKeys.put("layout/item_cell_team_rank_0", R.layout.item_cell_team_rank);
      sKeys.put("layout/item_content_thumbnail_card_0", R.layout.item_content_thumbnail_card);
      sKeys.put("layout/item_cover_1_banner_autoscroll_0", R.layout.item_cover_1_banner_autoscroll);
      sKeys.put("layout/item_cover_3_contents_info_0", R.layout.item_cover_3_contents_info);
      sKeys.put("layout/item_cover_3_contents_rv_0", R.layout.item_cover_3_contents_rv);
      sKeys.put("layout/item_detail_content_meta_info_0", R.layout.item_detail_content_meta_info);
      sKeys.put("layout/item_detail_content_story_info_0", R.layout.item_detail_content_story_info);
      sKeys.put("layout/item_detail_content_tab_episode_0", R.layout.item_detail_content_tab_episode);
      sKeys.put("layout/item_detail_content_tab_frame_0", R.layout.item_detail_content_tab_frame);
      sKeys.put("layout/item_detail_content_tab_relate_0", R.layout.item_detail_content_tab_relate);
      sKeys.put("layout/item_download_complete_0", R.layout.item_download_complete);
      sKeys.put("layout/item_download_ing_0", R.layout.item_download_ing);
      sKeys.put("layout/item_download_local_0", R.layout.item_download_local);
      sKeys.put("layout/item_instant_filter_0", R.layout.item_instant_filter);
      sKeys.put("layout/item_instant_play_0", R.layout.item_instant_play);
      sKeys.put("layout/item_instant_play_coming_soon_list_0", R.layout.item_instant_play_coming_soon_list);
      sKeys.put("layout/item_instant_play_list_0", R.layout.item_instant_play_list);
      sKeys.put("layout/item_interest_team_0", R.layout.item_interest_team);
      sKeys.put("layout/item_live_genre_filter_0", R.layout.item_live_genre_filter);
      sKeys.put("layout/item_live_genre_grid_0", R.layout.item_live_genre_grid);
      sKeys.put("layout/item_live_genre_list_0", R.layout.item_live_genre_list);
      sKeys.put("layout/item_live_genre_thumbnail_0", R.layout.item_live_genre_thumbnail);
      // The third two-key layout: both the landscape and the default multi-banner tags map to
      // R.layout.item_multi_banner.
      sKeys.put("layout-land/item_multi_banner_0", R.layout.item_multi_banner);
      sKeys.put("layout/item_multi_banner_0", R.layout.item_multi_banner);
      sKeys.put("layout/item_multi_banner_tablet_0", R.layout.item_multi_banner_tablet);
      sKeys.put("layout/item_multi_section_band_1_0", R.layout.item_multi_section_band_1);
      sKeys.put("layout/item_multi_section_band_41_0", R.layout.item_multi_section_band_41);
      sKeys.put("layout/item_multi_section_banner_0", R.layout.item_multi_section_banner);
      sKeys.put("layout/item_multi_section_banner_button_0", R.layout.item_multi_section_banner_button);
      sKeys.put("layout/item_multi_section_big_banner_0", R.layout.item_multi_section_big_banner);
      sKeys.put("layout/item_multi_section_customer_0", R.layout.item_multi_section_customer);
      sKeys.put("layout/item_multi_section_footer_0", R.layout.item_multi_section_footer);
      sKeys.put("layout/item_multi_section_footer_movie_0", R.layout.item_multi_section_footer_movie);
      sKeys.put("layout/item_multi_section_multibanner_0", R.layout.item_multi_section_multibanner);
      sKeys.put("layout/item_multi_section_text_1_0", R.layout.item_multi_section_text_1);
      sKeys.put("layout/item_multisection_highlight_0", R.layout.item_multisection_highlight);
      sKeys.put("layout/item_multisection_highlight_tablet_0", R.layout.item_multisection_highlight_tablet);
      sKeys.put("layout/item_my_menu_profile_0", R.layout.item_my_menu_profile);
      sKeys.put("layout/item_my_team_info_0", R.layout.item_my_team_info);
      sKeys.put("layout/item_player_multi_section_banner_0", R.layout.item_player_multi_section_banner);
      sKeys.put("layout/item_player_multi_section_multibanner_0", R.layout.item_player_multi_section_multibanner);
      sKeys.put("layout/item_rank_personal_list_0", R.layout.item_rank_personal_list);
      sKeys.put("layout/item_rank_team_list_0", R.layout.item_rank_team_list);
      sKeys.put("layout/item_search_change_keyword_0", R.layout.item_search_change_keyword);
      sKeys.put("layout/item_search_recommend_0", R.layout.item_search_recommend);
      sKeys.put("layout/item_search_result_filter_0", R.layout.item_search_result_filter);
      sKeys.put("layout/item_search_result_list_0", R.layout.item_search_result_list);
      sKeys.put("layout/item_tag_cell_0", R.layout.item_tag_cell);
      sKeys.put("layout/item_wavveon_exit_0", R.layout.item_wavveon_exit);
      sKeys.put("layout/item_wavveon_info_0", R.layout.item_wavveon_info);
      sKeys.put("layout/page_index_button_0", R.layout.page_index_button);
      sKeys.put("layout/quality_selection_dialog_0", R.layout.quality_selection_dialog);
      sKeys.put("layout/search_empty_0", R.layout.search_empty);
      sKeys.put("layout/sub_layout_detail_bottom_sheet_0", R.layout.sub_layout_detail_bottom_sheet);
      sKeys.put("layout/titlebar_0", R.layout.titlebar);
      sKeys.put("layout/view_band43_empty_0", R.layout.view_band43_empty);
      sKeys.put("layout/view_band_list_0", R.layout.view_band_list);
      sKeys.put("layout/view_big_banner_0", R.layout.view_big_banner);
      sKeys.put("layout/view_brand_smr_list_0", R.layout.view_brand_smr_list);
      sKeys.put("layout/view_category_band_24_0", R.layout.view_category_band_24);
      sKeys.put("layout/view_customer_0", R.layout.view_customer);
      sKeys.put("layout/view_full_player_side_0", R.layout.view_full_player_side);
      sKeys.put("layout/view_instant_filter_0", R.layout.view_instant_filter);
      sKeys.put("layout/view_midroll_ad_play_0", R.layout.view_midroll_ad_play);
      sKeys.put("layout/view_movie_detail_0", R.layout.view_movie_detail);
      sKeys.put("layout/view_multi_banner_0", R.layout.view_multi_banner);
      sKeys.put("layout/view_my_team_banner_0", R.layout.view_my_team_banner);
      sKeys.put("layout/view_player_detail_button_0", R.layout.view_player_detail_button);
      sKeys.put("layout/view_player_side_audio_0", R.layout.view_player_side_audio);
      sKeys.put("layout/view_player_side_subtitle_0", R.layout.view_player_side_subtitle);
      sKeys.put("layout/view_rank_personal_list_0", R.layout.view_rank_personal_list);
      sKeys.put("layout/view_related_contents_0", R.layout.view_related_contents);
      sKeys.put("layout/view_vod_episode_detail_0", R.layout.view_vod_episode_detail);
      // Key and value use the webview_quarania name, which matches the tag that helper 3 checks
      // under LAYOUT_WEBVIEWWAVVE.
      sKeys.put("layout/webview_quarania_0", R.layout.webview_quarania);
      sKeys.put("layout/activity_abroad_ip_alert_0", R.layout.activity_abroad_ip_alert);
      sKeys.put("layout/activity_customer_center_0", R.layout.activity_customer_center);
      sKeys.put("layout/activity_developer_tools_0", R.layout.activity_developer_tools);
      sKeys.put("layout/adapter_qna_list_0", R.layout.adapter_qna_list);
      sKeys.put("layout/adapter_qna_list_reply_0", R.layout.adapter_qna_list_reply);
      sKeys.put("layout/dialog_login_auth_gate_0", R.layout.dialog_login_auth_gate);
      sKeys.put("layout/fragment_faq_0", R.layout.fragment_faq);
      sKeys.put("layout/fragment_player_detail_mobile_0", R.layout.fragment_player_detail_mobile);
      sKeys.put("layout/item_cell_band_square_0", R.layout.item_cell_band_square);
      sKeys.put("layout/item_faq_header_0", R.layout.item_faq_header);
      sKeys.put("layout/item_faq_recommends_0", R.layout.item_faq_recommends);
      sKeys.put("layout/item_notice_header_0", R.layout.item_notice_header);
      sKeys.put("layout/item_search_home_rank_0", R.layout.item_search_home_rank);
      sKeys.put("layout/item_search_keywords_0", R.layout.item_search_keywords);
      sKeys.put("layout/layout_detail_clip_info_0", R.layout.layout_detail_clip_info);
      sKeys.put("layout/layout_detail_live_info_0", R.layout.layout_detail_live_info);
      sKeys.put("layout/layout_detail_movie_info_0", R.layout.layout_detail_movie_info);
      sKeys.put("layout/layout_detail_vod_info_0", R.layout.layout_detail_vod_info);
      sKeys.put("layout/layout_player_0", R.layout.layout_player);
      sKeys.put("layout/player_bottom_tab_menu_0", R.layout.player_bottom_tab_menu);
      sKeys.put("layout/sub_layout_detail_info_summary_0", R.layout.sub_layout_detail_info_summary);
      sKeys.put("layout/view_customer_filter_0", R.layout.view_customer_filter);
      sKeys.put("layout/view_customer_input_0", R.layout.view_customer_input);
      sKeys.put("layout/view_customer_no_search_0", R.layout.view_customer_no_search);
      sKeys.put("layout/view_faq_often_0", R.layout.view_faq_often);
      sKeys.put("layout/view_live_channel_switch_0", R.layout.view_live_channel_switch);
      sKeys.put("layout/view_live_channel_switch_item_0", R.layout.view_live_channel_switch_item);
      sKeys.put("layout/view_player_detail_meta_0", R.layout.view_player_detail_meta);
      sKeys.put("layout/view_player_detail_refresh_0", R.layout.view_player_detail_refresh);
      sKeys.put("layout/view_player_detail_tab_0", R.layout.view_player_detail_tab);
      sKeys.put("layout/fragment_search_home_0", R.layout.fragment_search_home);
      sKeys.put("layout/fragment_search_home_rank_0", R.layout.fragment_search_home_rank);
      sKeys.put("layout/fragment_auto_complete_search_0", R.layout.fragment_auto_complete_search);
      sKeys.put("layout/fragment_search_multi_section_0", R.layout.fragment_search_multi_section);
      sKeys.put("layout/fragment_search_list_0", R.layout.fragment_search_list);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_qna_list_0", R.layout.fragment_qna_list);
      // Last key. The table holds 214 entries in all: one key for each of the 211 layouts plus the
      // three extra layout-land keys.
      sKeys.put("layout/item_faq_filter_0", R.layout.item_faq_filter);
    }
  }
}
