package app.ui.theme

/**
 * Backgrounds of the rounded notice card under the ban picture: the pale surface in the white
 * palette, the navy panel otherwise.
 */
object BadgeColors {
  val backgroundLight = AppColors.surface
  val backgroundDark = AppColors.panelBackground
}
