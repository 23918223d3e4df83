package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Accent colours shared by screens of both themes: the blue brand gradient, the red of destructive
 * actions in the light theme, scrims and glow shadows.
 */
object AccentColors {
  /**
   * Red of destructive buttons and items in the light theme; ColorPalette.red is the dark one.
   */
  val primary = Color(0xFFD0393E)
  /**
   * Pale blue that reads on the dark navy backgrounds; half-alpha copies serve as hints.
   */
  val secondary = Color(0xFFB9D3F0)
  val gradientTop = Color(0xFF248BF2)
  val gradientBottom = Color(0xFF1847A6)
  /**
   * Unselected end of the age picker's light-mode colour, lerped against the blue of the
   * selected row.
   */
  val marker = Color(0xFFB1C4DE)
  /**
   * The drawer's page title is the active blue in the dark theme and the inactive grey in the
   * light one, where it reads on the pale blue page (over 4:1).
   */
  val active = Color(0xFF248BF2)
  val inactive = Color(0xFF5F5F5F)
  /**
   * Track of a switch that is on (a green) and off (a slate grey). The on track is not the brand
   * blue that fills the dark theme's settings rows, so on the light, medium and dark rows and on
   * the login screen the two states differ from each other and from what lies behind them.
   */
  val switchOn = Color(0xFF34C759)
  val switchOff = Color(0xFF5C6B85)
  /**
   * Fill of the fake navigation bar, drawn in the light theme below API 28 where the system draws
   * light icons; it is dark enough to keep them visible.
   */
  val navBarBackground = Color(0xFF394C73)
  val shadow = Color(0xFF248BF2).copy(alpha = 0.35f)
  val bodyDark = Color(0xFFCECECE)
  val bodyOnLight = Color(0xFF4C5F80)
  val overlay = Color.Black.copy(alpha = 0.5f)
  val overlayColor = Color.Black.copy(alpha = 0.4f)
  val Scrim = Color.Black.copy(alpha = 0.6f)
  val accentOrange = Color(0xFFFF9F2E)
  val buttonColor = Color(0xFF248BF2)
  val borderColor = Color(0xFF40AFFF)
  val buttonGradientStart = Color(0xFF40AFFF)
  val buttonGradientEnd = Color(0xFF1847A6)
  val buttonShadow = Color(0xFF248BF2).copy(alpha = 0.5f)
  /**
   * White text on the blue container, with contentColor matching it for icons.
   */
  val textColor = Color.White
  val containerColor = Color(0xFF248BF2)
  val contentColor = Color.White
}
