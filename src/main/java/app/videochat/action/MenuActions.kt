package app.videochat.action

/*
 * The developer panel's rows send the objects that NavigationInvoker, ClickAction and
 * CallbackAdapter pick by code (menu.*, slider.ValueChanged). These are the names under which
 * VideoChatViewModel answers them.
 */

val ToggleTestEnvAction = menu.ProfileClicked

typealias AreYouThereAction = menu.PremiumClicked

val ToggleWebrtcExoAction = menu.SettingsClicked

val ShowBanWithPictureAction = menu.HistoryClicked

val ErrorRequestAction = menu.ContentLambda

val RequestOpenUrlAction = menu.FriendsClicked

val ToggleWebrtcNoiseAction = menu.ShopClicked

val ToggleHardwareExoAction = menu.ContentSlot

val ToggleHardwareNoiseAction = menu.SupportClicked

val ToggleAutoGainAction = menu.RulesClicked

val ToggleCpuVisibleAction = menu.PrivacyClicked

val ToggleIceBatchAction = menu.TermsClicked

val ToggleIceCompressionAction = menu.SettingsNavigator

val ShowSavedAction = menu.DpInsets

val ToggleInsetVisibleAction = menu.ShareClicked

val ToggleFaceDetectVisibleAction = menu.ContentRecomposer

val ShareLogsAction = menu.Easings

val ShowSampleBanAction = menu.LogoutClicked

typealias FaceDetectConfidenceAction = slider.ValueChanged
