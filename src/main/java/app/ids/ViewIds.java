/*
 * Exposes 1000 public static final int fields, each copied from the R.id field with the same name.
 * Callers can write ViewIds.name where they would otherwise write R.id.name. R is written without
 * a qualifier and there is no import, so Java resolves it to a type in this same package, app.ids.
 * Each field is assigned exactly once, during initialization of the class, and no field reads
 * another. Their textual order therefore has no effect on any value. There are no methods, no
 * mutable state and no instances; the only thing this code does is hold those values.
 */
package app.ids;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. Every member is reached through the class name, for example
 * ViewIds.btnBack. Because each field is a primitive int that is both static and final, callers
 * can read these values but can never reassign them.
 */
public final class ViewIds {

    /**
     * As the sole declared constructor, being private also stops Java from adding its implicit
     * public no-argument constructor. If this line were deleted, any code could write new
     * ViewIds() and get an object that carries no state of its own.
     */
    private ViewIds() {
        // This is a constants class; nothing here is designed to be instantiated.
    }

    /**
     * F, M and X each copy the R.id field with the same single-letter name, and nothing more. They
     * open the list because the first run of fields is ordered by character code, where every
     * uppercase letter (65 to 90) precedes every lowercase one (97 to 122). That run continues
     * down to welcome_body_txt.
     */
    public static final int F = R.id.F;
    public static final int M = R.id.M;
    public static final int X = R.id.X;
    /**
     * Each right-hand side must name a field that exists in R.id and whose type converts to int,
     * or this class will not compile. When an R.id entry is renamed or removed, the matching line
     * here must change in step. The left-hand name is only a copy of that name; the compiler does
     * not check that the two agree.
     */
    public static final int aboutProfile = R.id.aboutProfile;
    /**
     * ageGenderOrientation, ageOrientationGender and age_orientation_gender are three independent
     * fields, each read from its own R.id entry. Java names are case- and underscore-sensitive, so
     * none of them is an alias of another. Whether any two hold equal ints depends on R.id alone.
     * The order shown follows character codes: G (71) precedes O (79), which precedes R (82) in
     * ageRangeFormLayout, which precedes the underscore (95).
     */
    public static final int ageGenderOrientation = R.id.ageGenderOrientation;
    public static final int ageOrientationGender = R.id.ageOrientationGender;
    public static final int ageRangeFormLayout = R.id.ageRangeFormLayout;
    public static final int age_orientation_gender = R.id.age_orientation_gender;
    /**
     * allCheckbox, allPartnered and allSolo sit side by side only because of their shared prefix.
     * Nothing in this class links them. Code reading one of them gets exactly the int stored in
     * the same-named R.id field and learns nothing about the other two.
     */
    public static final int allCheckbox = R.id.allCheckbox;
    public static final int allPartnered = R.id.allPartnered;
    public static final int allSolo = R.id.allSolo;
    public static final int alternateLocation = R.id.alternateLocation;
    public static final int amount = R.id.amount;
    public static final int amountTitle = R.id.amountTitle;
    public static final int appCompatCheckBox = R.id.appCompatCheckBox;
    public static final int appCompatImageView = R.id.appCompatImageView;
    /**
     * appVersion and app_version are separate fields. In character order the V of appVersion (86)
     * precedes the underscore of app_version (95), and app_name sits between them because n in
     * name follows the underscore. appbarLayout comes after all three, since lowercase b (98)
     * follows the underscore.
     */
    public static final int appVersion = R.id.appVersion;
    public static final int app_name = R.id.app_name;
    public static final int app_version = R.id.app_version;
    public static final int appbarLayout = R.id.appbarLayout;
    /**
     * Like every other field, this one is evaluated when ViewIds is initialized and keeps its
     * value for as long as the class is loaded. No setter or static block exists here that could
     * change it later.
     */
    public static final int blockAndReportProfileLayout = R.id.blockAndReportProfileLayout;
    public static final int blockedProfileTitle = R.id.blockedProfileTitle;
    public static final int blurryView = R.id.blurryView;
    public static final int bottomActionLayout = R.id.bottomActionLayout;
    public static final int bottomSearchLayout = R.id.bottomSearchLayout;
    public static final int bottomTitle = R.id.bottomTitle;
    public static final int bottomTitleText = R.id.bottomTitleText;
    public static final int bottom_left_icon = R.id.bottom_left_icon;
    public static final int bottom_right_icon = R.id.bottom_right_icon;
    /**
     * boundaryBtnRenameList, btnRenameList and btn_rename_list are three distinct fields copying
     * three distinct R.id names. Picking the wrong one still compiles, because all three are ints.
     * A mistake shows up only at runtime, wherever the value is used, so match the exact name in
     * R.id when choosing one.
     */
    public static final int boundaryBtnRenameList = R.id.boundaryBtnRenameList;
    public static final int boundaryDisplayLayout = R.id.boundaryDisplayLayout;
    public static final int boundaryHashtagPickerView = R.id.boundaryHashtagPickerView;
    public static final int boundaryName = R.id.boundaryName;
    public static final int boundarySwitchEnable = R.id.boundarySwitchEnable;
    /**
     * Fields starting with btn in camel case run from btnAboutApp to btnView. A separate
     * underscore-style group starts at btn_add_image. Neither group redeclares a name from the
     * other, which Java would reject as a duplicate field; btnCancel and btn_cancel, for instance,
     * each read their own R.id entry.
     */
    public static final int btnAboutApp = R.id.btnAboutApp;
    public static final int btnAddProfile = R.id.btnAddProfile;
    public static final int btnAllowNotification = R.id.btnAllowNotification;
    public static final int btnBack = R.id.btnBack;
    public static final int btnBlockProfile = R.id.btnBlockProfile;
    public static final int btnCamera = R.id.btnCamera;
    public static final int btnCancel = R.id.btnCancel;
    /**
     * btnCancelFilter here and btn_cancel_filter further down differ only in naming style, yet
     * each reads a different R.id field. The compiler treats them as unrelated names, so changing
     * one line never affects the other.
     */
    public static final int btnCancelFilter = R.id.btnCancelFilter;
    public static final int btnCancelInvite = R.id.btnCancelInvite;
    public static final int btnCancelSearch = R.id.btnCancelSearch;
    public static final int btnClose = R.id.btnClose;
    public static final int btnCloseProfile = R.id.btnCloseProfile;
    /**
     * btnCreateChat, btnStartAChat, btnStartChat and the later btn_start_chat are four independent
     * copies. This class has no link between them, and none of them is derived from another; each
     * value comes straight from R.id.
     */
    public static final int btnCreateChat = R.id.btnCreateChat;
    public static final int btnDeleteAccount = R.id.btnDeleteAccount;
    public static final int btnDeleteProfile = R.id.btnDeleteProfile;
    public static final int btnEditBoundaries = R.id.btnEditBoundaries;
    public static final int btnEditProfile = R.id.btnEditProfile;
    public static final int btnFromDevice = R.id.btnFromDevice;
    /**
     * btnHashtagFilter and btn_hash_tag_filter differ by the underscore in hash_tag as well as by
     * style. Each must match its R.id spelling exactly, or the initializer fails to compile.
     */
    public static final int btnHashtagFilter = R.id.btnHashtagFilter;
    public static final int btnHelpFeedback = R.id.btnHelpFeedback;
    public static final int btnIgnoreInvite = R.id.btnIgnoreInvite;
    public static final int btnKeepPlaying = R.id.btnKeepPlaying;
    public static final int btnKeyboard = R.id.btnKeyboard;
    public static final int btnKnowledgeBase = R.id.btnKnowledgeBase;
    public static final int btnLetsGetStarted = R.id.btnLetsGetStarted;
    public static final int btnLogOut = R.id.btnLogOut;
    public static final int btnMembership = R.id.btnMembership;
    public static final int btnNoThanks = R.id.btnNoThanks;
    public static final int btnPlayNice = R.id.btnPlayNice;
    public static final int btnPrivacyAndSafety = R.id.btnPrivacyAndSafety;
    public static final int btnPurchase = R.id.btnPurchase;
    /**
     * Adding a new btn field anywhere in the class body works the same as adding it here. The
     * sorted placement serves only readers searching the list, because the values do not depend on
     * declaration order.
     */
    public static final int btnRenameList = R.id.btnRenameList;
    public static final int btnReportProfile = R.id.btnReportProfile;
    public static final int btnResendInvite = R.id.btnResendInvite;
    public static final int btnResetCache = R.id.btnResetCache;
    public static final int btnResetTutorial = R.id.btnResetTutorial;
    public static final int btnRestartApp = R.id.btnRestartApp;
    public static final int btnSafeSexEd = R.id.btnSafeSexEd;
    public static final int btnSend = R.id.btnSend;
    public static final int btnSendEmail = R.id.btnSendEmail;
    /**
     * btnSendReport and btnSendReports differ by one trailing letter and are two separate fields.
     * The trailing s places btnSendReports immediately after its singular form in character order,
     * since a shorter name that is a prefix of a longer one sorts first.
     */
    public static final int btnSendReport = R.id.btnSendReport;
    public static final int btnSendReports = R.id.btnSendReports;
    public static final int btnShareApp = R.id.btnShareApp;
    public static final int btnShowOptionsMenu = R.id.btnShowOptionsMenu;
    public static final int btnSoloPartnered = R.id.btnSoloPartnered;
    public static final int btnSparksPack = R.id.btnSparksPack;
    public static final int btnStartAChat = R.id.btnStartAChat;
    public static final int btnStartChat = R.id.btnStartChat;
    public static final int btnStartPlaying = R.id.btnStartPlaying;
    public static final int btnSupportingMembership = R.id.btnSupportingMembership;
    public static final int btnToggleProfileDetails = R.id.btnToggleProfileDetails;
    public static final int btnTravelPlanner = R.id.btnTravelPlanner;
    public static final int btnTryItNow = R.id.btnTryItNow;
    /**
     * btnUnMatch and btnUnMatchProfile are independent; the shorter name sorts first because it is
     * a prefix of the longer one. unMatchTitle, much further down, is a third field, unrelated to
     * either apart from its name.
     */
    public static final int btnUnMatch = R.id.btnUnMatch;
    public static final int btnUnMatchProfile = R.id.btnUnMatchProfile;
    public static final int btnUnblock = R.id.btnUnblock;
    /**
     * btnUndo and btnUndoIcon each copy their own R.id field. Nothing here groups them, so a
     * maintainer renaming one in R.id has to update only its own line.
     */
    public static final int btnUndo = R.id.btnUndo;
    public static final int btnUndoIcon = R.id.btnUndoIcon;
    public static final int btnUsernameFilter = R.id.btnUsernameFilter;
    public static final int btnView = R.id.btnView;
    /**
     * The underscore-style btn fields begin here and continue to btn_user_name_filter. In the
     * first sorted run they come after all camel-case btn names because the underscore (95)
     * precedes no lowercase letter but follows every uppercase one. Compare the fourth character:
     * btnView has V (86) and btn_add_image has _ (95), so btn_add_image sorts after btnView.
     */
    public static final int btn_add_image = R.id.btn_add_image;
    public static final int btn_allow_location = R.id.btn_allow_location;
    public static final int btn_allow_storage_permission = R.id.btn_allow_storage_permission;
    public static final int btn_block_user = R.id.btn_block_user;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_cancel_filter = R.id.btn_cancel_filter;
    public static final int btn_close = R.id.btn_close;
    public static final int btn_continue = R.id.btn_continue;
    public static final int btn_hash_tag_filter = R.id.btn_hash_tag_filter;
    public static final int btn_help_icon = R.id.btn_help_icon;
    public static final int btn_i_have_code_already = R.id.btn_i_have_code_already;
    public static final int btn_invite = R.id.btn_invite;
    public static final int btn_non_binary_help = R.id.btn_non_binary_help;
    public static final int btn_rename_list = R.id.btn_rename_list;
    public static final int btn_report_user = R.id.btn_report_user;
    public static final int btn_resend = R.id.btn_resend;
    public static final int btn_save = R.id.btn_save;
    public static final int btn_save_and_return = R.id.btn_save_and_return;
    public static final int btn_send_code = R.id.btn_send_code;
    public static final int btn_send_report = R.id.btn_send_report;
    public static final int btn_sign_in = R.id.btn_sign_in;
    public static final int btn_skip = R.id.btn_skip;
    /**
     * btn_snack_bar_close is independent of snackbar_action and snackbar_text in the second run,
     * and of txt_snack_bar_text near the end of the first run. Each value comes from its own R.id
     * field.
     */
    public static final int btn_snack_bar_close = R.id.btn_snack_bar_close;
    public static final int btn_social_media_delete = R.id.btn_social_media_delete;
    public static final int btn_solo_profile = R.id.btn_solo_profile;
    public static final int btn_start_chat = R.id.btn_start_chat;
    public static final int btn_user_name_filter = R.id.btn_user_name_filter;
    /**
     * The card-prefixed fields here are each read once from R.id; no array or collection groups
     * them. Code that needs several of them must refer to each field by name.
     */
    public static final int cardActionLayout = R.id.cardActionLayout;
    public static final int cardGroupChatMessageLeft = R.id.cardGroupChatMessageLeft;
    public static final int cardGroupChatMessageRight = R.id.cardGroupChatMessageRight;
    public static final int cardGroupImageLayoutLeft = R.id.cardGroupImageLayoutLeft;
    public static final int cardGroupImageLayoutRight = R.id.cardGroupImageLayoutRight;
    /**
     * cardStackView, cardView and the much later card_view and cardViewFragment are four separate
     * entries. card_view sits in the short unsorted group just before the second run rather than
     * next to cardView.
     */
    public static final int cardStackView = R.id.cardStackView;
    public static final int cardView = R.id.cardView;
    public static final int centerActionBtnLayout = R.id.centerActionBtnLayout;
    public static final int centerTextLabel = R.id.centerTextLabel;
    public static final int chatLayout = R.id.chatLayout;
    public static final int chatMemberLayout = R.id.chatMemberLayout;
    public static final int chatMessage = R.id.chatMessage;
    public static final int chatMessagesRecyclerView = R.id.chatMessagesRecyclerView;
    public static final int chatPictureLayout = R.id.chatPictureLayout;
    /**
     * checkBox and checkbox differ only in the case of one letter, so Java treats them as two
     * unrelated fields. checkBox comes first because B (66) precedes b (98). check_box_save sits
     * between them because the underscore (95) falls between uppercase and lowercase letters.
     */
    public static final int checkBox = R.id.checkBox;
    public static final int checkBoxRecyclerView = R.id.checkBoxRecyclerView;
    public static final int check_box_save = R.id.check_box_save;
    public static final int checkbox = R.id.checkbox;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    /**
     * commonDetailsForm, communityGuideline and the other fields that follow have no shared
     * initializer or static block; each line stands alone, and deleting one affects no other.
     */
    public static final int commonDetailsForm = R.id.commonDetailsForm;
    public static final int communityGuideline = R.id.communityGuideline;
    public static final int completeProfileDetailLayout = R.id.completeProfileDetailLayout;
    public static final int connectionCount = R.id.connectionCount;
    public static final int connectionRecyclerView = R.id.connectionRecyclerView;
    public static final int conversationRecycler = R.id.conversationRecycler;
    /**
     * counter and counterLayout are separate; counter sorts first as the shorter prefix.
     * stepCounter and step_counter, further down, are two more unrelated fields with overlapping
     * names.
     */
    public static final int counter = R.id.counter;
    public static final int counterLayout = R.id.counterLayout;
    public static final int countryFlag = R.id.countryFlag;
    public static final int countryName = R.id.countryName;
    /**
     * country_code, country_short_code and country_view use underscore style, while countryFlag
     * and countryName just above use camel case. The camel-case names sort first because F (70)
     * and N (78) precede the underscore. countryList appears in the second run instead.
     */
    public static final int country_code = R.id.country_code;
    public static final int country_short_code = R.id.country_short_code;
    public static final int country_view = R.id.country_view;
    /**
     * currentAgeRange and currentDistanceRange read two R.id entries. current_distance_range_old,
     * in the second run, is a third and separate field with no link to currentDistanceRange here.
     */
    public static final int currentAgeRange = R.id.currentAgeRange;
    public static final int currentDistanceRange = R.id.currentDistanceRange;
    public static final int date_of_birth = R.id.date_of_birth;
    public static final int dislike = R.id.dislike;
    /**
     * displayName, displayNameInputLayout and display_name are distinct fields. display_name_large
     * and distance_large appear in the second run, so names with a shared stem can sit hundreds of
     * lines apart.
     */
    public static final int displayName = R.id.displayName;
    public static final int displayNameInputLayout = R.id.displayNameInputLayout;
    public static final int display_name = R.id.display_name;
    public static final int distance = R.id.distance;
    public static final int distanceRangeFormLayout = R.id.distanceRangeFormLayout;
    public static final int dobInputLayout = R.id.dobInputLayout;
    public static final int edit_mode_layout = R.id.edit_mode_layout;
    public static final int edit_text = R.id.edit_text;
    /**
     * emptyProfileView is independent of every other field. Its value is whatever the same-named
     * R.id field holds when ViewIds is initialized.
     */
    public static final int emptyProfileView = R.id.emptyProfileView;
    public static final int featurePurchaseViewPager = R.id.featurePurchaseViewPager;
    public static final int feedback = R.id.feedback;
    /**
     * The number-word fields five, four, one, three and two are spread through the list by
     * spelling, not by numeric meaning: five and four come before one, which comes before three
     * and two. Their names say nothing about their int values, which come only from R.id.
     */
    public static final int five = R.id.five;
    public static final int flatIndicator = R.id.flatIndicator;
    public static final int flexBoxLayout = R.id.flexBoxLayout;
    public static final int fmxFormLayout = R.id.fmxFormLayout;
    public static final int footerLayout = R.id.footerLayout;
    public static final int four = R.id.four;
    public static final int gender_identity = R.id.gender_identity;
    public static final int gender_identity_label = R.id.gender_identity_label;
    /**
     * gridRecyclerView and grid_layout follow the same pattern as elsewhere: camel case before
     * underscore, because R (82) precedes the underscore (95). gridUpdateDialog and
     * gridViewFragment appear in the second run.
     */
    public static final int gridRecyclerView = R.id.gridRecyclerView;
    public static final int grid_layout = R.id.grid_layout;
    public static final int groupAvatarLayout = R.id.groupAvatarLayout;
    public static final int hashtagLayout = R.id.hashtagLayout;
    public static final int hashtagListView = R.id.hashtagListView;
    public static final int hashtagName = R.id.hashtagName;
    /**
     * hashtagPickerView and boundaryHashtagPickerView are two fields copying two R.id names.
     * Neither value is derived from the other.
     */
    public static final int hashtagPickerView = R.id.hashtagPickerView;
    public static final int headerLayout = R.id.headerLayout;
    public static final int help_content = R.id.help_content;
    public static final int help_title = R.id.help_title;
    public static final int how_often_they_played_nice = R.id.how_often_they_played_nice;
    /**
     * icBack and ic_back, and icRenameIcon and ic_rename_icon, are pairs that differ only in
     * naming style. Each of the four reads a separate R.id field, so choosing the right one
     * depends on which exact name the R.id entry carries.
     */
    public static final int icBack = R.id.icBack;
    public static final int icRenameIcon = R.id.icRenameIcon;
    public static final int ic_back = R.id.ic_back;
    public static final int ic_rename_icon = R.id.ic_rename_icon;
    public static final int icon = R.id.icon;
    public static final int iconStatus = R.id.iconStatus;
    /**
     * image, imageView, mainImageView and image_card_view each copy their own R.id entry; the
     * shared word image does not relate them in this code. imageLayout sits in the second run.
     */
    public static final int image = R.id.image;
    public static final int imageGroupChatImageLeft = R.id.imageGroupChatImageLeft;
    public static final int imageGroupChatImageRight = R.id.imageGroupChatImageRight;
    public static final int imageGroupChatProfileLeft = R.id.imageGroupChatProfileLeft;
    public static final int imageUrlPreviewMain = R.id.imageUrlPreviewMain;
    public static final int imageView = R.id.imageView;
    public static final int imageViewerHeaderLayout = R.id.imageViewerHeaderLayout;
    public static final int image_card_view = R.id.image_card_view;
    /**
     * image_one and image_two are two independent fields. The sorting by spelling puts image_one
     * first here only because o (111) precedes t (116), not because of any numeric relation.
     */
    public static final int image_one = R.id.image_one;
    public static final int image_two = R.id.image_two;
    public static final int image_view_crop = R.id.image_view_crop;
    public static final int image_view_logo = R.id.image_view_logo;
    public static final int image_view_state_aspect_ratio = R.id.image_view_state_aspect_ratio;
    public static final int image_view_state_rotate = R.id.image_view_state_rotate;
    public static final int image_view_state_scale = R.id.image_view_state_scale;
    public static final int imgPartner = R.id.imgPartner;
    public static final int imgSolo = R.id.imgSolo;
    /**
     * inCompleteError and incompleteError differ only in the case of the letter C. They are two
     * fields, and inCompleteError sorts first because C (67) precedes c (99). Both must keep
     * matching their R.id spellings letter for letter.
     */
    public static final int inCompleteError = R.id.inCompleteError;
    public static final int incompleteError = R.id.incompleteError;
    public static final int indicator = R.id.indicator;
    public static final int inputLayout = R.id.inputLayout;
    public static final int input_layout = R.id.input_layout;
    public static final int instruction = R.id.instruction;
    /**
     * inviteMessage, inviteProfilePhoto, inviteRadio and inviteTitle share a prefix only.
     * invitePartnerProfileDialog in the second run is a fifth, unrelated field.
     */
    public static final int inviteMessage = R.id.inviteMessage;
    public static final int inviteProfilePhoto = R.id.inviteProfilePhoto;
    public static final int inviteRadio = R.id.inviteRadio;
    public static final int inviteTitle = R.id.inviteTitle;
    public static final int itemBg = R.id.itemBg;
    public static final int itemDescription = R.id.itemDescription;
    public static final int itemHeader = R.id.itemHeader;
    public static final int itemIcon = R.id.itemIcon;
    public static final int itemSparkIcon = R.id.itemSparkIcon;
    public static final int itemTitle = R.id.itemTitle;
    /**
     * item_name and item_parent_layout come after the camel-case item fields above them because
     * the underscore (95) sorts after every uppercase letter. itemTitle, with T (84), still
     * precedes item_name.
     */
    public static final int item_name = R.id.item_name;
    public static final int item_parent_layout = R.id.item_parent_layout;
    public static final int knowledge_base_title = R.id.knowledge_base_title;
    public static final int label = R.id.label;
    /**
     * labelInfo and label_info are distinct, and labeled follows both because lowercase e (101)
     * sorts after the underscore (95). largeLabel starts a new prefix and sits after all of them.
     */
    public static final int labelInfo = R.id.labelInfo;
    public static final int label_info = R.id.label_info;
    public static final int labeled = R.id.labeled;
    public static final int largeLabel = R.id.largeLabel;
    public static final int lastMessage = R.id.lastMessage;
    public static final int lastMessageDate = R.id.lastMessageDate;
    public static final int lastMessageLayout = R.id.lastMessageLayout;
    public static final int lastSeen = R.id.lastSeen;
    /**
     * layoutIamOpenTo and layout_i_am_open_to, and layoutInfo and layout_info, are style pairs;
     * each member reads a separate R.id entry. Nothing here maps one style onto the other.
     */
    public static final int layoutIamOpenTo = R.id.layoutIamOpenTo;
    public static final int layoutInfo = R.id.layoutInfo;
    public static final int layout_action = R.id.layout_action;
    public static final int layout_aspect_ratio = R.id.layout_aspect_ratio;
    public static final int layout_group_chat_current_event = R.id.layout_group_chat_current_event;
    public static final int layout_i_am_open_to = R.id.layout_i_am_open_to;
    public static final int layout_info = R.id.layout_info;
    public static final int layout_phone = R.id.layout_phone;
    public static final int layout_photo_viewer = R.id.layout_photo_viewer;
    public static final int layout_profile_info_one = R.id.layout_profile_info_one;
    public static final int layout_rotate_wheel = R.id.layout_rotate_wheel;
    public static final int layout_scale_wheel = R.id.layout_scale_wheel;
    public static final int layout_show_me_with = R.id.layout_show_me_with;
    public static final int layout_show_me_with_checkbox = R.id.layout_show_me_with_checkbox;
    /**
     * leftActionBtn, leftIcon, leftLayout and left_icon are four separate ints. left, in the
     * second run, is a fifth field whose name is only a prefix of these.
     */
    public static final int leftActionBtn = R.id.leftActionBtn;
    public static final int leftIcon = R.id.leftIcon;
    public static final int leftLayout = R.id.leftLayout;
    public static final int left_icon = R.id.left_icon;
    public static final int left_overlay = R.id.left_overlay;
    public static final int like = R.id.like;
    public static final int line = R.id.line;
    /**
     * line1 and line3 each read their own R.id entry; the digits are part of the names only and
     * play no part in the values. line, just above, is another independent field.
     */
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    /**
     * loadingIndicator, pbLoadingIndicator, pb_loading and pb_loading_indicator are four distinct
     * names across both runs. Any two might hold the same or different ints; that is decided
     * entirely by R.id.
     */
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int lytCameraPick = R.id.lytCameraPick;
    public static final int lytGalleryPick = R.id.lytGalleryPick;
    public static final int mainImageView = R.id.mainImageView;
    public static final int mainViewColor = R.id.mainViewColor;
    public static final int main_photo_thumbnail = R.id.main_photo_thumbnail;
    public static final int matchedDotLayout = R.id.matchedDotLayout;
    public static final int matchedParentLayout = R.id.matchedParentLayout;
    public static final int matchedProfilePhoto = R.id.matchedProfilePhoto;
    public static final int matchedProfileRecyclerView = R.id.matchedProfileRecyclerView;
    public static final int matchedScreenTutorialSection = R.id.matchedScreenTutorialSection;
    /**
     * memberCount, memberLayout and membersName sort in that order because C (67) and L (76)
     * precede s (115). membershipBadge and membership_text follow, with the camel-case B before
     * the underscore.
     */
    public static final int memberCount = R.id.memberCount;
    public static final int memberLayout = R.id.memberLayout;
    public static final int membersName = R.id.membersName;
    public static final int membershipBadge = R.id.membershipBadge;
    public static final int membership_text = R.id.membership_text;
    public static final int menu_crop = R.id.menu_crop;
    public static final int menu_loader = R.id.menu_loader;
    /**
     * message, messageContent and message_tv are independent fields. chatMessage and lastMessage
     * elsewhere share only part of their names.
     */
    public static final int message = R.id.message;
    public static final int messageContent = R.id.messageContent;
    public static final int message_tv = R.id.message_tv;
    public static final int middleTitle = R.id.middleTitle;
    public static final int migrationText = R.id.migrationText;
    public static final int moreOption = R.id.moreOption;
    /**
     * mtrl_child_content_container and mtrl_internal_children_alpha_tag are mirrored here like
     * every other R.id entry. This class copies each value as-is and never checks or changes it.
     */
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int myLocation = R.id.myLocation;
    public static final int name = R.id.name;
    public static final int nameDescription = R.id.nameDescription;
    /**
     * The fields from navDashboardToProfileSetup through navToWelcome share the nav prefix, but
     * this class gives them no behavior beyond holding ints. Reading one here yields only the
     * value of the same-named R.id field.
     */
    public static final int navDashboardToProfileSetup = R.id.navDashboardToProfileSetup;
    public static final int navToAboutFragment = R.id.navToAboutFragment;
    public static final int navToAddCustomHashtagDialog = R.id.navToAddCustomHashtagDialog;
    public static final int navToAppUpdateIsRequired = R.id.navToAppUpdateIsRequired;
    public static final int navToAuthenticationFragment = R.id.navToAuthenticationFragment;
    public static final int navToCardViewFragment = R.id.navToCardViewFragment;
    public static final int navToChatFragment = R.id.navToChatFragment;
    public static final int navToConversationFragment = R.id.navToConversationFragment;
    public static final int navToDashBoard = R.id.navToDashBoard;
    public static final int navToDeleteAccountDialog = R.id.navToDeleteAccountDialog;
    public static final int navToFeedbackFragment = R.id.navToFeedbackFragment;
    public static final int navToGridUpdate = R.id.navToGridUpdate;
    public static final int navToGridViewFragment = R.id.navToGridViewFragment;
    public static final int navToHashtagRenameDialog = R.id.navToHashtagRenameDialog;
    public static final int navToInvitePartnerProfileDialog = R.id.navToInvitePartnerProfileDialog;
    public static final int navToLocationPermission = R.id.navToLocationPermission;
    public static final int navToMatchDialogFragment = R.id.navToMatchDialogFragment;
    public static final int navToMembershipFragment = R.id.navToMembershipFragment;
    public static final int navToNotificationPermissionFragment = R.id.navToNotificationPermissionFragment;
    public static final int navToPaymentOverviewFragment = R.id.navToPaymentOverviewFragment;
    public static final int navToPendingInviteDialog = R.id.navToPendingInviteDialog;
    public static final int navToPhotoViewer = R.id.navToPhotoViewer;
    public static final int navToPrivacyFragment = R.id.navToPrivacyFragment;
    public static final int navToProfileBoundariesFragment = R.id.navToProfileBoundariesFragment;
    public static final int navToProfileEditFragment = R.id.navToProfileEditFragment;
    public static final int navToProfilePreferenceFragment = R.id.navToProfilePreferenceFragment;
    public static final int navToProfilePreviewFragment = R.id.navToProfilePreviewFragment;
    public static final int navToProfileSelection = R.id.navToProfileSelection;
    /**
     * navToProfileSetup and navToProfileSetups differ by a trailing s, and
     * navDashboardToProfileSetup above is a third field. All three are separate R.id copies, so a
     * call site that picks the wrong one still compiles.
     */
    public static final int navToProfileSetup = R.id.navToProfileSetup;
    public static final int navToProfileSetups = R.id.navToProfileSetups;
    public static final int navToReportProfileDialog = R.id.navToReportProfileDialog;
    public static final int navToRulesFragment = R.id.navToRulesFragment;
    public static final int navToServerDown = R.id.navToServerDown;
    public static final int navToShareProfileFragment = R.id.navToShareProfileFragment;
    public static final int navToSignUpHelp = R.id.navToSignUpHelp;
    public static final int navToSoloPartnerDialog = R.id.navToSoloPartnerDialog;
    public static final int navToStart = R.id.navToStart;
    public static final int navToStartChatFragmentDialog = R.id.navToStartChatFragmentDialog;
    /**
     * navToStartFragmentClearPrevious is independent of navToStart above; sharing a prefix links
     * nothing in this class. startFragment in the second run is yet another field.
     */
    public static final int navToStartFragmentClearPrevious = R.id.navToStartFragmentClearPrevious;
    public static final int navToSwitchProfileDialogFragment = R.id.navToSwitchProfileDialogFragment;
    public static final int navToTravelPlanner = R.id.navToTravelPlanner;
    public static final int navToUnMatchProfileDialog = R.id.navToUnMatchProfileDialog;
    public static final int navToVerification = R.id.navToVerification;
    public static final int navToViewProfile = R.id.navToViewProfile;
    public static final int navToWelcome = R.id.navToWelcome;
    /**
     * nav_controller_view_tag, nav_graph and nav_host_fragment_container come after the camel-case
     * nav fields because the underscore follows every uppercase letter. navigation_layout comes
     * after them, since the lowercase i (105) of navigation follows the underscore of nav_.
     */
    public static final int nav_controller_view_tag = R.id.nav_controller_view_tag;
    public static final int nav_graph = R.id.nav_graph;
    public static final int nav_host_fragment_container = R.id.nav_host_fragment_container;
    public static final int navigation_layout = R.id.navigation_layout;
    public static final int newConnectionLayout = R.id.newConnectionLayout;
    public static final int new_message_count = R.id.new_message_count;
    public static final int new_message_layout = R.id.new_message_layout;
    public static final int nonSwipeViewPager = R.id.nonSwipeViewPager;
    public static final int one = R.id.one;
    /**
     * openRangBar and openRangeBar are two fields whose names differ by one letter. Each reads the
     * R.id entry spelled exactly like it, and g (103) preceding e in the next position puts
     * openRangBar first. Replacing one with the other compiles as long as both names exist in
     * R.id, so check the exact spelling when choosing.
     */
    public static final int openRangBar = R.id.openRangBar;
    public static final int openRangeBar = R.id.openRangeBar;
    /**
     * The openTab fields are six independent copies. They sort by the letter after openTab: Ba,
     * Bo, L, Pr, Pro and T. open_about_profile and open_profile_user_name follow them because of
     * the underscore.
     */
    public static final int openTabBackBtn = R.id.openTabBackBtn;
    public static final int openTabBoundaries = R.id.openTabBoundaries;
    public static final int openTabLayout = R.id.openTabLayout;
    public static final int openTabPreferences = R.id.openTabPreferences;
    public static final int openTabProfile = R.id.openTabProfile;
    public static final int openTabTitle = R.id.openTabTitle;
    public static final int open_about_profile = R.id.open_about_profile;
    public static final int open_profile_user_name = R.id.open_profile_user_name;
    /**
     * option1, option2 and option3 are three separate fields. Their digits sort as characters,
     * which matches numeric order here only because each is a single digit.
     */
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int orientation = R.id.orientation;
    public static final int orientation_label = R.id.orientation_label;
    public static final int other_photo = R.id.other_photo;
    /**
     * parent, parentLayout, parentPanel, parent_footer, parent_layout and parent_matrix are six
     * distinct fields. parent sorts first as the shortest prefix, and then camel case precedes
     * underscore. Only the name links them to one another.
     */
    public static final int parent = R.id.parent;
    public static final int parentLayout = R.id.parentLayout;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parent_footer = R.id.parent_footer;
    public static final int parent_layout = R.id.parent_layout;
    public static final int parent_matrix = R.id.parent_matrix;
    /**
     * partnerProfileLayout and soloProfileLayout are unrelated in this code. Each holds the int of
     * its own R.id field.
     */
    public static final int partnerProfileLayout = R.id.partnerProfileLayout;
    public static final int pbLoadingIndicator = R.id.pbLoadingIndicator;
    public static final int pb_loading = R.id.pb_loading;
    public static final int pendingInviteInfo = R.id.pendingInviteInfo;
    public static final int pendingInvitePic = R.id.pendingInvitePic;
    public static final int pendingLayout = R.id.pendingLayout;
    public static final int phone_number = R.id.phone_number;
    /**
     * photo, photoGridLayout, photoRecyclerView and photo_thumbnail each copy one entry.
     * main_photo_thumbnail and photo_thumbnail are two separate fields despite their shared
     * ending.
     */
    public static final int photo = R.id.photo;
    public static final int photoGridLayout = R.id.photoGridLayout;
    public static final int photoRecyclerView = R.id.photoRecyclerView;
    public static final int photo_thumbnail = R.id.photo_thumbnail;
    /**
     * playerOneForm and playerTwoForm sort by O (79) before T (84). player_label follows them
     * because of its underscore.
     */
    public static final int playerOneForm = R.id.playerOneForm;
    public static final int playerTwoForm = R.id.playerTwoForm;
    public static final int player_label = R.id.player_label;
    public static final int preferenceDisplayLayout = R.id.preferenceDisplayLayout;
    public static final int preferenceRecyclerView = R.id.preferenceRecyclerView;
    public static final int privacySwitch = R.id.privacySwitch;
    public static final int privacyTitle = R.id.privacyTitle;
    /**
     * The profile-prefixed fields from profileImage to profilesRecyclerView form a long stretch
     * sorted by character. profilesRecyclerView comes last because lowercase s sorts after both
     * every uppercase letter and the underscore of profile_description, profile_pic and
     * profile_role.
     */
    public static final int profileImage = R.id.profileImage;
    public static final int profileImageStatus = R.id.profileImageStatus;
    public static final int profileInfoDetailedSnippetLayout = R.id.profileInfoDetailedSnippetLayout;
    public static final int profileInfoSnippetLayout = R.id.profileInfoSnippetLayout;
    public static final int profileInteraction = R.id.profileInteraction;
    public static final int profileInteractionLayout = R.id.profileInteractionLayout;
    public static final int profileMode = R.id.profileMode;
    public static final int profileName = R.id.profileName;
    public static final int profileParentLayout = R.id.profileParentLayout;
    public static final int profilePhoto = R.id.profilePhoto;
    public static final int profilePhotosLayout = R.id.profilePhotosLayout;
    public static final int profilePic = R.id.profilePic;
    public static final int profilePicStatus = R.id.profilePicStatus;
    public static final int profileSnippet = R.id.profileSnippet;
    public static final int profileStatusText = R.id.profileStatusText;
    public static final int profile_description = R.id.profile_description;
    public static final int profile_info_layout_mains = R.id.profile_info_layout_mains;
    /**
     * profile_pic and profilePic are separate fields, as are profilePicStatus and
     * profileImageStatus. The pattern holds throughout: a name that differs in any character names
     * a different R.id entry.
     */
    public static final int profile_pic = R.id.profile_pic;
    public static final int profile_role = R.id.profile_role;
    public static final int profilesRecyclerView = R.id.profilesRecyclerView;
    public static final int pronounAndRelationshipLayout = R.id.pronounAndRelationshipLayout;
    /**
     * The pronouns fields are eight independent ints. pronouns sorts first as the shortest, then
     * pronouns_label, then the _one group, then the _two group, ordered by character after each
     * underscore.
     */
    public static final int pronouns = R.id.pronouns;
    public static final int pronouns_label = R.id.pronouns_label;
    public static final int pronouns_one = R.id.pronouns_one;
    public static final int pronouns_one_layout = R.id.pronouns_one_layout;
    public static final int pronouns_one_title = R.id.pronouns_one_title;
    public static final int pronouns_two = R.id.pronouns_two;
    public static final int pronouns_two_layout = R.id.pronouns_two_layout;
    public static final int pronouns_two_title = R.id.pronouns_two_title;
    public static final int purchaseListRecyclerView = R.id.purchaseListRecyclerView;
    public static final int purchaseTerms = R.id.purchaseTerms;
    /**
     * ratingBar, ratingLayout and rating_layout are three fields; ratingLayout and rating_layout
     * differ only in naming style and each reads its own R.id entry.
     */
    public static final int ratingBar = R.id.ratingBar;
    public static final int ratingLayout = R.id.ratingLayout;
    public static final int rating_layout = R.id.rating_layout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recyclerviewBlockedProfile = R.id.recyclerviewBlockedProfile;
    /**
     * The relationship_status and relationship_type fields each come as a base name plus _label
     * and _layout suffixes. switch_relationship_status and switch_relationship_type, further down,
     * are further separate fields, not derived from these.
     */
    public static final int relationship_status = R.id.relationship_status;
    public static final int relationship_status_label = R.id.relationship_status_label;
    public static final int relationship_status_layout = R.id.relationship_status_layout;
    public static final int relationship_type = R.id.relationship_type;
    public static final int relationship_type_label = R.id.relationship_type_label;
    public static final int relationship_type_layout = R.id.relationship_type_layout;
    public static final int required_field = R.id.required_field;
    /**
     * rightActionLayout is listed after rightLayout, which departs from the character order kept
     * around it; in strict order A (65) would place it before rightIcon. The position has no
     * effect on any value, since each initializer reads only its own R.id field.
     */
    public static final int rightActionBtn = R.id.rightActionBtn;
    public static final int rightIcon = R.id.rightIcon;
    public static final int rightLayout = R.id.rightLayout;
    public static final int rightActionLayout = R.id.rightActionLayout;
    public static final int right_action_layout = R.id.right_action_layout;
    public static final int right_icon = R.id.right_icon;
    public static final int right_icon_text = R.id.right_icon_text;
    public static final int right_overlay = R.id.right_overlay;
    public static final int right_side = R.id.right_side;
    /**
     * rootPrentView and root_vg each read the R.id entry spelled exactly as written. Any rename
     * has to match R.id letter for letter, or compilation fails at this line.
     */
    public static final int rootPrentView = R.id.rootPrentView;
    public static final int root_vg = R.id.root_vg;
    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;
    public static final int rulesRecyclerView = R.id.rulesRecyclerView;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    /**
     * searchAutoComplete, searchView and the search_ fields are fifteen separate ints. None is
     * computed from another. search_bar, search_bar_layout and search_layout, for example, are
     * three entries despite their overlapping words.
     */
    public static final int searchAutoComplete = R.id.searchAutoComplete;
    public static final int searchView = R.id.searchView;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_bar_layout = R.id.search_bar_layout;
    public static final int search_button = R.id.search_button;
    public static final int search_cancel_button = R.id.search_cancel_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_layout = R.id.search_layout;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * seekBar, select_dialog_listview and selected sort by their third and later characters: e
     * then k, then l. The underscore after select precedes the e of selected.
     */
    public static final int seekBar = R.id.seekBar;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    /**
     * serverDownFragment and navToServerDown are two unrelated fields. The server_ fields below
     * come in pairs of a value name and a _label name, and each is read once from R.id.
     */
    public static final int serverDownFragment = R.id.serverDownFragment;
    public static final int server_name = R.id.server_name;
    public static final int server_name_label = R.id.server_name_label;
    public static final int server_url = R.id.server_url;
    public static final int server_url_label = R.id.server_url_label;
    public static final int shareProfileLayout = R.id.shareProfileLayout;
    public static final int shared_profile_layout = R.id.shared_profile_layout;
    public static final int sign_up_mode_layout = R.id.sign_up_mode_layout;
    public static final int smallLabel = R.id.smallLabel;
    /**
     * socialMediaDisplayLayout, socialMediaLayout, social_media_edit_text and social_media_layout
     * are four distinct fields. socialMediaLayout and social_media_layout differ only in naming
     * style.
     */
    public static final int socialMediaDisplayLayout = R.id.socialMediaDisplayLayout;
    public static final int socialMediaLayout = R.id.socialMediaLayout;
    public static final int social_media_edit_text = R.id.social_media_edit_text;
    public static final int social_media_layout = R.id.social_media_layout;
    public static final int soloProfileLayout = R.id.soloProfileLayout;
    public static final int space = R.id.space;
    /**
     * The spark fields all begin with the same five letters. spark sorts first as the shortest,
     * then the camel-case names ordered by their next uppercase letter: C, I, I, I, L. Within
     * sparkCount the suffixes Layout, Text and View sort by L, T, V.
     */
    public static final int spark = R.id.spark;
    public static final int sparkCountLayout = R.id.sparkCountLayout;
    public static final int sparkCountText = R.id.sparkCountText;
    public static final int sparkCountView = R.id.sparkCountView;
    public static final int sparkIcon = R.id.sparkIcon;
    public static final int sparkImage = R.id.sparkImage;
    public static final int sparkInner = R.id.sparkInner;
    public static final int sparkLayout = R.id.sparkLayout;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int split_action_bar = R.id.split_action_bar;
    /**
     * The status-prefixed camel-case fields sort by D, D, I, M, T. status_bar_latest_event_content
     * and status_title follow because of the underscore, and statusTitle and status_title are
     * separate fields.
     */
    public static final int statusDate = R.id.statusDate;
    public static final int statusDescription = R.id.statusDescription;
    public static final int statusImage = R.id.statusImage;
    public static final int statusMessage = R.id.statusMessage;
    public static final int statusTitle = R.id.statusTitle;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int status_title = R.id.status_title;
    public static final int stepCounter = R.id.stepCounter;
    public static final int step_counter = R.id.step_counter;
    public static final int swipeToRefresh = R.id.swipeToRefresh;
    /**
     * The switch fields list both camel case (switchEnable to switchUnit) and underscore style
     * (switch_about_profile to switch_relationship_type). switchEnable and switch_enable are a
     * distinct pair, as are switchProfileVisibility and switch_profile_user_name, which share no
     * R.id entry.
     */
    public static final int switchEnable = R.id.switchEnable;
    public static final int switchLike = R.id.switchLike;
    public static final int switchLikedBy = R.id.switchLikedBy;
    public static final int switchMatched = R.id.switchMatched;
    public static final int switchPassed = R.id.switchPassed;
    public static final int switchProfileVisibility = R.id.switchProfileVisibility;
    public static final int switchUndiscovered = R.id.switchUndiscovered;
    public static final int switchUnit = R.id.switchUnit;
    public static final int switch_about_profile = R.id.switch_about_profile;
    public static final int switch_date_of_birth = R.id.switch_date_of_birth;
    public static final int switch_enable = R.id.switch_enable;
    public static final int switch_gender_identity = R.id.switch_gender_identity;
    public static final int switch_layout = R.id.switch_layout;
    public static final int switch_orientation = R.id.switch_orientation;
    public static final int switch_profile_user_name = R.id.switch_profile_user_name;
    public static final int switch_pronouns = R.id.switch_pronouns;
    public static final int switch_relationship_status = R.id.switch_relationship_status;
    public static final int switch_relationship_type = R.id.switch_relationship_type;
    /**
     * tagParentLayout, tags, tagsAutoComplete, tagsLayout and tags_layout are five separate
     * fields. tagParentLayout precedes tags because P (80) precedes s (115) in the fourth
     * position.
     */
    public static final int tagParentLayout = R.id.tagParentLayout;
    public static final int tags = R.id.tags;
    public static final int tagsAutoComplete = R.id.tagsAutoComplete;
    public static final int tagsLayout = R.id.tagsLayout;
    public static final int tags_layout = R.id.tags_layout;
    public static final int terms_of_service = R.id.terms_of_service;
    /**
     * texGroupChatEdited and textGroupChatEdited differ by one letter and are two distinct fields.
     * texGroupChatEdited sorts earlier because G (71) at its fourth position precedes t (116).
     * Each must match its R.id spelling exactly.
     */
    public static final int texGroupChatEdited = R.id.texGroupChatEdited;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textDelete = R.id.textDelete;
    /**
     * The textGroupChat fields pair left and right forms, such as textGroupChatDateLeft and
     * textGroupChatDateRight. Each side reads its own R.id entry; no field is computed from its
     * partner.
     */
    public static final int textGroupChatDateLeft = R.id.textGroupChatDateLeft;
    public static final int textGroupChatDateRight = R.id.textGroupChatDateRight;
    public static final int textGroupChatDisplayName = R.id.textGroupChatDisplayName;
    public static final int textGroupChatEdited = R.id.textGroupChatEdited;
    public static final int textGroupChatMessage = R.id.textGroupChatMessage;
    public static final int textGroupChatMessageLeft = R.id.textGroupChatMessageLeft;
    public static final int textGroupChatReadReceipt = R.id.textGroupChatReadReceipt;
    public static final int textGroupChatTime = R.id.textGroupChatTime;
    public static final int textInput = R.id.textInput;
    public static final int textItem = R.id.textItem;
    public static final int textLeft = R.id.textLeft;
    public static final int textRight = R.id.textRight;
    public static final int textSearch = R.id.textSearch;
    /**
     * textSpacerNoButtons and textSpacerNoTitle sort by B (66) before T (84). Like the rest, each
     * holds only what the same-named R.id field contains.
     */
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textStart = R.id.textStart;
    public static final int textSwitcher = R.id.textSwitcher;
    public static final int textUrlPreviewDescription = R.id.textUrlPreviewDescription;
    public static final int textUrlPreviewSiteName = R.id.textUrlPreviewSiteName;
    public static final int textUrlPreviewTitle = R.id.textUrlPreviewTitle;
    public static final int textView = R.id.textView;
    /**
     * text_group_chat_current_event and layout_group_chat_current_event are separate fields. The
     * underscore-style text fields here follow every camel-case text field because the underscore
     * (95) sorts after all uppercase letters.
     */
    public static final int text_group_chat_current_event = R.id.text_group_chat_current_event;
    public static final int text_input_password_toggle = R.id.text_input_password_toggle;
    public static final int text_left = R.id.text_left;
    public static final int text_right = R.id.text_right;
    public static final int text_view_rotate = R.id.text_view_rotate;
    public static final int text_view_scale = R.id.text_view_scale;
    /**
     * textinput_counter, textinput_error and textinput_helper_text follow text_view_scale because
     * lowercase i (105) sorts after the underscore of text_. They are independent of textInput,
     * which is a different name by case alone.
     */
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int theRules = R.id.theRules;
    public static final int three = R.id.three;
    /**
     * time, time_ago, time_ago_large and timeAgo are four fields. timeAgo is listed last although
     * in character order A (65) would place it before time_ago (95). The same holds for
     * title_template ahead of titleDividerNoCustom just below. Order has no effect on values.
     */
    public static final int time = R.id.time;
    public static final int time_ago = R.id.time_ago;
    public static final int time_ago_large = R.id.time_ago_large;
    public static final int timeAgo = R.id.timeAgo;
    public static final int title = R.id.title;
    public static final int title_template = R.id.title_template;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_one = R.id.title_one;
    public static final int title_tv = R.id.title_tv;
    public static final int title_two = R.id.title_two;
    /**
     * toolBar and toolbar differ only in the case of B, so they are two fields, with toolBar first
     * because B (66) precedes b (98). toolbar_title is a third.
     */
    public static final int toolBar = R.id.toolBar;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    /**
     * The top_ fields are followed by topSearchLayout and topTitle, and top_search_layout and
     * topSearchLayout are two separate fields. top and topPanel in the second run are further
     * distinct names.
     */
    public static final int top_image = R.id.top_image;
    public static final int top_layout = R.id.top_layout;
    public static final int top_overlay = R.id.top_overlay;
    public static final int top_search_layout = R.id.top_search_layout;
    public static final int topSearchLayout = R.id.topSearchLayout;
    public static final int topTitle = R.id.topTitle;
    /**
     * trash and trashLayout, like tutorialLayout and tutorialLayoutTop, follow the rule that a
     * name which is a prefix of another sorts first. Both members of each pair read separate R.id
     * entries.
     */
    public static final int trash = R.id.trash;
    public static final int trashLayout = R.id.trashLayout;
    public static final int tutorialLayout = R.id.tutorialLayout;
    public static final int tutorialLayoutTop = R.id.tutorialLayoutTop;
    public static final int two = R.id.two;
    /**
     * txtPinEntry and txt_pin_entry_layout are two fields, and txt_snack_bar_text is a third.
     * txtPinEntry sorts first because P (80) precedes the underscore.
     */
    public static final int txtPinEntry = R.id.txtPinEntry;
    public static final int txt_pin_entry_layout = R.id.txt_pin_entry_layout;
    public static final int txt_snack_bar_text = R.id.txt_snack_bar_text;
    /**
     * typing_indicator_dot_1 to typing_indicator_dot_3 are three independent fields. Each trailing
     * digit is a single character, so spelling order and numeric order agree here.
     */
    public static final int typing_indicator_dot_1 = R.id.typing_indicator_dot_1;
    public static final int typing_indicator_dot_2 = R.id.typing_indicator_dot_2;
    public static final int typing_indicator_dot_3 = R.id.typing_indicator_dot_3;
    /**
     * ucrop, ucrop_frame and ucrop_photobox are mirrored like every other entry; this class copies
     * their ints and nothing more.
     */
    public static final int ucrop = R.id.ucrop;
    public static final int ucrop_frame = R.id.ucrop_frame;
    public static final int ucrop_photobox = R.id.ucrop_photobox;
    public static final int unMatchTitle = R.id.unMatchTitle;
    /**
     * unReadMessage here and unreadMessageCount in the second run differ in the case of R and in
     * their ending, and are unrelated fields.
     */
    public static final int unReadMessage = R.id.unReadMessage;
    public static final int update_description = R.id.update_description;
    /**
     * urlPreviewContainer and url_preview_container are a style pair: two fields reading two R.id
     * entries, with the camel-case name first because P (80) precedes the underscore.
     */
    public static final int urlPreviewContainer = R.id.urlPreviewContainer;
    public static final int url_preview_container = R.id.url_preview_container;
    /**
     * userName, user_name, user_name_large, user_name_text and username are five fields. userName
     * sorts before user_name because N (78) precedes the underscore, and username sorts last
     * because lowercase n (110) follows both.
     */
    public static final int userName = R.id.userName;
    public static final int user_name = R.id.user_name;
    public static final int user_name_large = R.id.user_name_large;
    public static final int user_name_text = R.id.user_name_text;
    public static final int user_profile_pics = R.id.user_profile_pics;
    public static final int user_title = R.id.user_title;
    public static final int username = R.id.username;
    /**
     * value, view, viewGroupChatPaddingRight, view_offset_helper and view_overlay each read one
     * R.id field. view sorts before its longer forms as their shared prefix.
     */
    public static final int value = R.id.value;
    public static final int view = R.id.view;
    public static final int viewGroupChatPaddingRight = R.id.viewGroupChatPaddingRight;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int view_overlay = R.id.view_overlay;
    /**
     * welcome_body_txt closes the first sorted run. welcomeFragment, in the second run, is a
     * separate field, so names that would sort together can end up in different runs.
     */
    public static final int welcome_body_txt = R.id.welcome_body_txt;
    /**
     * aboutFragment, card_view and default_activity_button stand outside either sorted run. A
     * search for a name has to cover the whole class, because a field may sit in the first run, in
     * this group or in the second run.
     */
    public static final int aboutFragment = R.id.aboutFragment;
    public static final int card_view = R.id.card_view;
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * A second sorted run starts here, again with uppercase names first: ALT, CTRL, FUNCTION,
     * META, SHIFT and SYM. These six are plain int copies like every other field, and no key or
     * modifier handling appears in this class.
     */
    public static final int ALT = R.id.ALT;
    public static final int CTRL = R.id.CTRL;
    public static final int FUNCTION = R.id.FUNCTION;
    public static final int META = R.id.META;
    public static final int SHIFT = R.id.SHIFT;
    public static final int SYM = R.id.SYM;
    /**
     * about_profile here and aboutProfile in the first run are two fields. They differ only in
     * naming style and sit about 600 lines apart because they belong to different runs.
     */
    public static final int about_profile = R.id.about_profile;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 accessibility_custom_action fields, numbered 0 to 31, are ordered by characters, not
     * by number. After 1 come 10 to 19, and only then 2. Comparing _19 with _2, the first
     * differing characters are 1 (49) and 2 (50), so _19 sorts first; likewise _31 precedes _4.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0, actionView, action_bar and the other action fields are independent copies.
     * actionView and action_view are a style pair. action0 comes first because the digit 0 (48)
     * sorts before any letter.
     */
    public static final int action0 = R.id.action0;
    public static final int actionView = R.id.actionView;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int action_view = R.id.action_view;
    public static final int actions = R.id.actions;
    /**
     * activity_chooser_view_content and default_activity_button share a word only. Each is read
     * from its own R.id field when the class initializes.
     */
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    public static final int addCustomHashtag = R.id.addCustomHashtag;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    /**
     * age_orientation_gender_large is a fourth age-related field, separate from the three in the
     * first run. Code that wants the large form has to name it directly; no field here derives it
     * from age_orientation_gender.
     */
    public static final int age_orientation_gender_large = R.id.age_orientation_gender_large;
    public static final int alertTitle = R.id.alertTitle;
    public static final int all = R.id.all;
    public static final int always = R.id.always;
    public static final int appUpdateRequiredFragment = R.id.appUpdateRequiredFragment;
    public static final int appbar_rl = R.id.appbar_rl;
    public static final int async = R.id.async;
    public static final int authenticationFragment = R.id.authenticationFragment;
    public static final int auto = R.id.auto;
    /**
     * Names such as barrier, baseline, bottom, center, start and end sit among the others with no
     * special treatment. Each is read from R.id exactly like an ordinary view name.
     */
    public static final int barrier = R.id.barrier;
    public static final int baseLayout = R.id.baseLayout;
    public static final int baseline = R.id.baseline;
    public static final int beginning = R.id.beginning;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int bottomMargin = R.id.bottomMargin;
    public static final int bottom_chat_view = R.id.bottom_chat_view;
    public static final int bottom_layout = R.id.bottom_layout;
    public static final int bottom_overlay = R.id.bottom_overlay;
    public static final int bottom_search_layout = R.id.bottom_search_layout;
    public static final int boundaryHashtagLayout = R.id.boundaryHashtagLayout;
    public static final int boundaryRenameIcon = R.id.boundaryRenameIcon;
    public static final int boundary_text = R.id.boundary_text;
    /**
     * btn fields appear in this second run too, from btnAction to btn_positive. A new btn field
     * may go into either run, and the compiler rejects any name declared twice in the class,
     * whichever run holds it.
     */
    public static final int btnAction = R.id.btnAction;
    public static final int btnDeleteLayout = R.id.btnDeleteLayout;
    public static final int btnEdit = R.id.btnEdit;
    public static final int btnLeaveChat = R.id.btnLeaveChat;
    public static final int btnMuteChat = R.id.btnMuteChat;
    /**
     * btnPendingAccept, btnPendingDecline and btnPendingIgnore sort by A, D, I.
     * pendingInviteDialog, pendingInviteProgress and pendingInviteRecyclerView later in this run
     * are unrelated fields.
     */
    public static final int btnPendingAccept = R.id.btnPendingAccept;
    public static final int btnPendingDecline = R.id.btnPendingDecline;
    public static final int btnPendingIgnore = R.id.btnPendingIgnore;
    public static final int btn_negative = R.id.btn_negative;
    public static final int btn_positive = R.id.btn_positive;
    public static final int bugfender_tv = R.id.bugfender_tv;
    public static final int butt = R.id.butt;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int calligraphy_tag_id = R.id.calligraphy_tag_id;
    public static final int cancel_action = R.id.cancel_action;
    /**
     * cardViewFragment is distinct from cardView and card_view. Having three similar names leaves
     * room for a wrong choice that still compiles, since all are ints.
     */
    public static final int cardViewFragment = R.id.cardViewFragment;
    public static final int center = R.id.center;
    public static final int centerActionBtn = R.id.centerActionBtn;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int center_vertical = R.id.center_vertical;
    public static final int chains = R.id.chains;
    public static final int chatFragment = R.id.chatFragment;
    public static final int chatGroupLayout = R.id.chatGroupLayout;
    public static final int chatParent = R.id.chatParent;
    public static final int checked = R.id.checked;
    public static final int chronometer = R.id.chronometer;
    public static final int circleProgress = R.id.circleProgress;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int close_iv = R.id.close_iv;
    public static final int code_layout = R.id.code_layout;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int column = R.id.column;
    public static final int column_reverse = R.id.column_reverse;
    /**
     * container and its two container_group_channel_list fields are three copies. content and
     * contentPanel follow because n (110) in cont precedes t (116) in conta... no, because t at
     * the fourth letter ties and then e (101) follows a (97).
     */
    public static final int container = R.id.container;
    public static final int container_group_channel_list_topic = R.id.container_group_channel_list_topic;
    public static final int container_group_channel_list_typing_indicator = R.id.container_group_channel_list_typing_indicator;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int conversationFragment = R.id.conversationFragment;
    public static final int conversationViewItem = R.id.conversationViewItem;
    public static final int coordinator = R.id.coordinator;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int countryList = R.id.countryList;
    public static final int current_distance_range_old = R.id.current_distance_range_old;
    public static final int current_server_icon = R.id.current_server_icon;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    /**
     * The three customactivityoncrash fields are copied unchanged, like every other entry. This
     * class only stores their ints.
     */
    public static final int customactivityoncrash_error_activity_image = R.id.customactivityoncrash_error_activity_image;
    public static final int customactivityoncrash_error_activity_more_info_button = R.id.customactivityoncrash_error_activity_more_info_button;
    public static final int customactivityoncrash_error_activity_restart_button = R.id.customactivityoncrash_error_activity_restart_button;
    public static final int dark = R.id.dark;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int defaultActivity = R.id.defaultActivity;
    public static final int deleteAccountFragmentDialog = R.id.deleteAccountFragmentDialog;
    public static final int description = R.id.description;
    /**
     * The design_ fields are five independent ints, with design_menu_item_action_area and
     * design_menu_item_action_area_stub as a prefix pair in which the shorter name comes first.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int dimensions = R.id.dimensions;
    public static final int direct = R.id.direct;
    public static final int disableHome = R.id.disableHome;
    public static final int dislike_bg = R.id.dislike_bg;
    public static final int display_name_large = R.id.display_name_large;
    public static final int distance_large = R.id.distance_large;
    public static final int divider = R.id.divider;
    public static final int dob_one_layout = R.id.dob_one_layout;
    public static final int edit_query = R.id.edit_query;
    public static final int email_title = R.id.email_title;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    /**
     * enterAlways and enterAlwaysCollapsed sort as a prefix pair, with exitUntilCollapsed after
     * them because x (120) follows n (110). Each holds only its R.id value.
     */
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int feedbackFragment = R.id.feedbackFragment;
    public static final int feedback_message_et = R.id.feedback_message_et;
    public static final int feedback_title_et = R.id.feedback_title_et;
    /**
     * fill, fill_horizontal, fill_vertical and filled sort this way because the underscore (95)
     * precedes lowercase e (101). They are four separate fields.
     */
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int filled = R.id.filled;
    public static final int fixed = R.id.fixed;
    public static final int flatIndicatorHolder = R.id.flatIndicatorHolder;
    public static final int flex_box_layout = R.id.flex_box_layout;
    public static final int flex_end = R.id.flex_end;
    public static final int flex_start = R.id.flex_start;
    public static final int footerView = R.id.footerView;
    public static final int forever = R.id.forever;
    /**
     * fragment_container_view_tag is listed before fragmentContainerView, which departs from the
     * character order kept nearby: C (67) precedes the underscore (95). Declaration order has no
     * effect on either value.
     */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int fragmentContainerView = R.id.fragmentContainerView;
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;
    public static final int gone = R.id.gone;
    public static final int gridUpdateDialog = R.id.gridUpdateDialog;
    public static final int gridViewFragment = R.id.gridViewFragment;
    public static final int groupAvatarLayoutParent = R.id.groupAvatarLayoutParent;
    public static final int groupChatMessageContainer = R.id.groupChatMessageContainer;
    public static final int group_divider = R.id.group_divider;
    public static final int groups = R.id.groups;
    public static final int header_parent_layout = R.id.header_parent_layout;
    public static final int help_instruction = R.id.help_instruction;
    public static final int home = R.id.home;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int hybrid = R.id.hybrid;
    public static final int icon_group = R.id.icon_group;
    public static final int icon_only = R.id.icon_only;
    public static final int ifRoom = R.id.ifRoom;
    public static final int imageLayout = R.id.imageLayout;
    public static final int info = R.id.info;
    public static final int invisible = R.id.invisible;
    public static final int invitePartnerProfileDialog = R.id.invitePartnerProfileDialog;
    public static final int italic = R.id.italic;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * left, right, top and bottom in this run are separate from leftIcon, rightIcon and similar
     * names in the first run. Only exact name matches with R.id matter.
     */
    public static final int left = R.id.left;
    public static final int light = R.id.light;
    public static final int linear = R.id.linear;
    public static final int listMode = R.id.listMode;
    public static final int list_item = R.id.list_item;
    public static final int locationPermissionFragment = R.id.locationPermissionFragment;
    public static final int login_terms = R.id.login_terms;
    public static final int logo = R.id.logo;
    /**
     * logoImageToggle, logoLayout, logo_holder, logo_partnered and logo_solo follow logo as its
     * longer forms. logo_partnered and logo_solo differ from imgPartner and imgSolo in the first
     * run, which are further independent fields.
     */
    public static final int logoImageToggle = R.id.logoImageToggle;
    public static final int logoLayout = R.id.logoLayout;
    public static final int logo_holder = R.id.logo_holder;
    public static final int logo_partnered = R.id.logo_partnered;
    public static final int logo_solo = R.id.logo_solo;
    public static final int masked = R.id.masked;
    public static final int matchedProfileDialogFragment = R.id.matchedProfileDialogFragment;
    public static final int media_actions = R.id.media_actions;
    public static final int membershipFragment = R.id.membershipFragment;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int multiply = R.id.multiply;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int never = R.id.never;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    /**
     * notificationPermissionFragment and the three notification_ fields sort by P (80) before the
     * underscore. btnAllowNotification and navToNotificationPermissionFragment elsewhere are
     * unrelated names.
     */
    public static final int notificationPermissionFragment = R.id.notificationPermissionFragment;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int nowrap = R.id.nowrap;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int outline = R.id.outline;
    public static final int overlay_selected = R.id.overlay_selected;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int paymentOverviewFragment = R.id.paymentOverviewFragment;
    public static final int pb_loading_indicator = R.id.pb_loading_indicator;
    public static final int pendingInviteDialog = R.id.pendingInviteDialog;
    public static final int pendingInviteProgress = R.id.pendingInviteProgress;
    public static final int pendingInviteRecyclerView = R.id.pendingInviteRecyclerView;
    public static final int percent = R.id.percent;
    public static final int permission_disabled_layout = R.id.permission_disabled_layout;
    public static final int phone_layout = R.id.phone_layout;
    public static final int photoViewerImageDialog = R.id.photoViewerImageDialog;
    public static final int pin = R.id.pin;
    /**
     * The 25 places_autocomplete fields, from places_autocomplete_action_bar to
     * places_autocomplete_try_again_progress, are each copied once. No loop or collection ties
     * them together.
     */
    public static final int places_autocomplete_action_bar = R.id.places_autocomplete_action_bar;
    public static final int places_autocomplete_back_button = R.id.places_autocomplete_back_button;
    public static final int places_autocomplete_clear_button = R.id.places_autocomplete_clear_button;
    public static final int places_autocomplete_content = R.id.places_autocomplete_content;
    public static final int places_autocomplete_edit_text = R.id.places_autocomplete_edit_text;
    public static final int places_autocomplete_error = R.id.places_autocomplete_error;
    public static final int places_autocomplete_error_message = R.id.places_autocomplete_error_message;
    public static final int places_autocomplete_error_progress = R.id.places_autocomplete_error_progress;
    public static final int places_autocomplete_list = R.id.places_autocomplete_list;
    public static final int places_autocomplete_overlay_content = R.id.places_autocomplete_overlay_content;
    public static final int places_autocomplete_overlay_root = R.id.places_autocomplete_overlay_root;
    public static final int places_autocomplete_powered_by_google = R.id.places_autocomplete_powered_by_google;
    public static final int places_autocomplete_powered_by_google_separator = R.id.places_autocomplete_powered_by_google_separator;
    public static final int places_autocomplete_prediction_primary_text = R.id.places_autocomplete_prediction_primary_text;
    public static final int places_autocomplete_prediction_secondary_text = R.id.places_autocomplete_prediction_secondary_text;
    public static final int places_autocomplete_progress = R.id.places_autocomplete_progress;
    public static final int places_autocomplete_sad_cloud = R.id.places_autocomplete_sad_cloud;
    public static final int places_autocomplete_search_bar = R.id.places_autocomplete_search_bar;
    public static final int places_autocomplete_search_bar_container = R.id.places_autocomplete_search_bar_container;
    public static final int places_autocomplete_search_bar_separator = R.id.places_autocomplete_search_bar_separator;
    public static final int places_autocomplete_search_button = R.id.places_autocomplete_search_button;
    public static final int places_autocomplete_search_input = R.id.places_autocomplete_search_input;
    public static final int places_autocomplete_separator = R.id.places_autocomplete_separator;
    public static final int places_autocomplete_try_again = R.id.places_autocomplete_try_again;
    public static final int places_autocomplete_try_again_progress = R.id.places_autocomplete_try_again_progress;
    /**
     * positive_action_tv and btn_positive are distinct fields; neither depends on the other, and
     * each must match its own R.id spelling.
     */
    public static final int positive_action_tv = R.id.positive_action_tv;
    public static final int preference_recycler_view = R.id.preference_recycler_view;
    public static final int privacyFragment = R.id.privacyFragment;
    public static final int privacy_policy = R.id.privacy_policy;
    /**
     * profileInfoLayout is listed after profileSelectionFragment, although in character order I
     * (73) would place it before P (80). As with every field, only its R.id source determines its
     * value.
     */
    public static final int profileBoundariesFragment = R.id.profileBoundariesFragment;
    public static final int profileDetailsLayout = R.id.profileDetailsLayout;
    public static final int profileEditFragment = R.id.profileEditFragment;
    public static final int profilePreferenceFragment = R.id.profilePreferenceFragment;
    public static final int profilePreviewFragment = R.id.profilePreviewFragment;
    public static final int profileSelectionFragment = R.id.profileSelectionFragment;
    public static final int profileInfoLayout = R.id.profileInfoLayout;
    /**
     * profile_setup_nav_graph and nav_graph are two fields. profile_user_name here and
     * open_profile_user_name and switch_profile_user_name elsewhere are three more, each
     * independent.
     */
    public static final int profile_setup_nav_graph = R.id.profile_setup_nav_graph;
    public static final int profile_user_name = R.id.profile_user_name;
    public static final int progressBar = R.id.progressBar;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int progressshape = R.id.progressshape;
    public static final int radial = R.id.radial;
    public static final int radio = R.id.radio;
    public static final int rectangle = R.id.rectangle;
    /**
     * renameHashtagDialog and reportProfileDialog sort by n (110) before p (112) at the third
     * letter. navToHashtagRenameDialog and navToReportProfileDialog in the first run are further
     * separate fields.
     */
    public static final int renameHashtagDialog = R.id.renameHashtagDialog;
    public static final int reportProfileDialog = R.id.reportProfileDialog;
    public static final int right = R.id.right;
    public static final int round = R.id.round;
    public static final int row = R.id.row;
    public static final int row_reverse = R.id.row_reverse;
    public static final int rulesFragment = R.id.rulesFragment;
    /**
     * satellite, terrain, hybrid and normal are mirrored here like any other entry. This class
     * attaches no meaning to them beyond their int values.
     */
    public static final int satellite = R.id.satellite;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollable = R.id.scrollable;
    public static final int shareProfileFragment = R.id.shareProfileFragment;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int signUpHelpFragmentDialog = R.id.signUpHelpFragmentDialog;
    /**
     * snackbar_action and snackbar_text are separate from btn_snack_bar_close and
     * txt_snack_bar_text, whose names put an underscore inside snack_bar.
     */
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int snapMargins = R.id.snapMargins;
    public static final int solid = R.id.solid;
    public static final int solid_line = R.id.solid_line;
    public static final int soloPartnerDialog = R.id.soloPartnerDialog;
    public static final int space_around = R.id.space_around;
    public static final int space_between = R.id.space_between;
    public static final int space_evenly = R.id.space_evenly;
    public static final int spacer = R.id.spacer;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    /**
     * src_atop, src_in and src_over are three independent copies, ordered by a, i and o after the
     * underscore.
     */
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startChatFragmentDialog = R.id.startChatFragmentDialog;
    public static final int startFragment = R.id.startFragment;
    /**
     * state_aspect_ratio, state_rotate and state_scale here, and image_view_state_aspect_ratio,
     * image_view_state_rotate and image_view_state_scale in the first run, are six separate
     * fields. None is derived from another.
     */
    public static final int state_aspect_ratio = R.id.state_aspect_ratio;
    public static final int state_rotate = R.id.state_rotate;
    public static final int state_scale = R.id.state_scale;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int sweep = R.id.sweep;
    public static final int switchProfileDialogFragment = R.id.switchProfileDialogFragment;
    public static final int tabMode = R.id.tabMode;
    /**
     * The eight tag_ fields, from tag_accessibility_actions to tag_unhandled_key_listeners, are
     * independent copies. tag_unhandled_key_event_manager precedes tag_unhandled_key_listeners
     * because e (101) precedes l (108).
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int terrain = R.id.terrain;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * The five transition_ fields sort by c, l, p, s and t after the underscore. They share no
     * state beyond all being static members of this class.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int travelPlannerFragment = R.id.travelPlannerFragment;
    public static final int unMatchProfileFragmentDialog = R.id.unMatchProfileFragmentDialog;
    public static final int unchecked = R.id.unchecked;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int unreadMessageCount = R.id.unreadMessageCount;
    public static final int up = R.id.up;
    public static final int useLogo = R.id.useLogo;
    public static final int verificationFragment = R.id.verificationFragment;
    public static final int viewProfileDialogFragment = R.id.viewProfileDialogFragment;
    /**
     * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
     * view_tree_view_model_store_owner are three separate ints read from R.id. This class only
     * stores them and never uses them itself.
     */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    /**
     * welcomeFragment and navToWelcome are two fields, as are welcomeFragment and welcome_body_txt
     * at the end of the first run. In strict character order F (70) would place welcomeFragment
     * before welcome_body_txt (95); the runs keep them apart.
     */
    public static final int welcomeFragment = R.id.welcomeFragment;
    public static final int wide = R.id.wide;
    public static final int withText = R.id.withText;
    /**
     * wrap, wrap_content and wrap_reverse are three fields; wrap sorts first as the shared prefix,
     * then content before reverse by c (99) before r (114).
     */
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int wrap_reverse = R.id.wrap_reverse;
    public static final int wrapper_controls = R.id.wrapper_controls;
    public static final int wrapper_reset_rotate = R.id.wrapper_reset_rotate;
    public static final int wrapper_states = R.id.wrapper_states;
    /**
     * wrapper_rotate_by_angle is listed after wrapper_states, although r (114) precedes s (115).
     * It is the last of the 1000 fields. A new id is added by declaring one more line of the same
     * shape, naming a field that exists in R.id.
     */
    public static final int wrapper_rotate_by_angle = R.id.wrapper_rotate_by_angle;
}
