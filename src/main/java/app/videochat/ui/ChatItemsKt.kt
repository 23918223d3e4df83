package app.videochat.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.CompositionLocals
import app.ui.components.IconImage
import app.ui.theme.AppColors
import app.ui.theme.ColorPalette
import app.ui.theme.SurfaceColors
import app.ui.theme.ToolbarColors
import com.model.ChatMessage
import com.model.uimodels.countryModel.CountryModel

@Composable
public fun ConnectedSystemMessage(
    model: CountryModel,
    onReportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
  // The theme is read here and passed down, so the content does not read the local itself.
  val isDark = CompositionLocals.localFirst.current.isDarkMode
  SystemChatMessage(modifier) {
    with(ConnectedSystemMessageContent(model, isDark, onReportClick)) { Content() }
  }
}

@Composable
public fun leftChatMessage(
    position: ChatPosition,
    iconContainer: @Composable () -> Unit,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
  val isDark = CompositionLocals.localFirst.current.isDarkMode
  Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
    iconContainer()
    // This sets an 8.dp gap between the icon and the bubble.
    Spacer(modifier = Modifier.width(8.dp))
    val backgroundColor = if (isDark) AppColors.leftBubbleDark else AppColors.leftBubbleLight
    val textColor = if (isDark) SurfaceColors.textOnDark else SurfaceColors.textOnLight
    // Trim.Both drops the extra line-height space above the first line and below the last. That
    // keeps the 7.dp vertical padding as the visible gap.
    val textStyle = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontWeight = FontWeight.Normal, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Top, trim = LineHeightStyle.Trim.Both))
    // The bottom corner next to the avatar animates as the message's position in its group changes
    val bottomStart: Dp by animateDpAsState(  targetValue = when (position) {
                                                ChatPosition.SINGLE -> 18.dp
                                                ChatPosition.START -> 6.dp
                                                ChatPosition.MIDDLE -> 6.dp
                                                ChatPosition.END -> 18.dp
                                              })
    // Only the bottom corner animates. The top corner switches at once: 0.dp marks the first
    // bubble of a group (SINGLE, START), and 6.dp marks a continuation (MIDDLE, END). A SINGLE
    // left bubble ends up with corners 0/18/18/18.
    val shape = when (position) {
                  ChatPosition.SINGLE -> RoundedCornerShape(topStart = 0.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = bottomStart)
                  ChatPosition.START -> RoundedCornerShape(topStart = 0.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = bottomStart)
                  ChatPosition.MIDDLE -> RoundedCornerShape(topStart = 6.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = bottomStart)
                  ChatPosition.END -> RoundedCornerShape(topStart = 6.dp, topEnd = 18.dp, bottomEnd = 18.dp, bottomStart = bottomStart)
                }
    val innerModifier = Modifier.background(backgroundColor, shape).padding(horizontal = 12.dp, vertical = 7.dp)
    Column(innerModifier, Arrangement.Top, Alignment.Start) {
      // Text inside content picks up this style without passing it explicitly. A style set
      // directly on a Text still overrides it.
      CompositionLocalProvider(LocalTextStyle provides textStyle) {
        content()
      }
    }
  }
}

@Composable
public fun SystemChatMessage(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
  // System messages are always SINGLE, so they never join a group and keep the 18.dp bottom
  // corner.
  leftChatMessage(ChatPosition.SINGLE, { SystemMessageIcon() }, modifier, content)
}

@Composable
public fun otherChatMessage(
    other: ChatMessage.Other,
    position: ChatPosition,
    modifier: Modifier
) {
  // Only this caller widens the row with fillMaxWidth. The flag content also receives the
  // position.
  leftChatMessage(position, {
        OtherMessageFlagContent(position, other)
  }, modifier.fillMaxWidth(), {
        OtherChatMessageContent(other)(this)
      })
}

@Composable
public fun SearchingSystemMessage(modifier: Modifier = Modifier) {
  SystemChatMessage(modifier) {
    SearchingMessageContent()
  }
}

@Composable
public fun selfChatMessage(
    self: ChatMessage.Self,
    position: ChatPosition,
    modifier: Modifier
) {
  // This does not follow isDark, because the blue bubble background below is also the same in both
  // themes.
  val textColor = SurfaceColors.textOnDark
  Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
    // The bottom corner on the sender's side animates as the message's position in its group changes
    val bottomStart: Dp by animateDpAsState(  targetValue = when (position) {
                                                  ChatPosition.SINGLE -> 18.dp
                                                  ChatPosition.START -> 6.dp
                                                  ChatPosition.MIDDLE -> 6.dp
                                                  ChatPosition.END -> 18.dp
                                                })
    // This mirrors the left bubble, so the animated value drives bottomEnd here. The sharp 0.dp or
    // 6.dp corner sits on the top end, next to the sender's side.
    val shape = when (position) {
                  ChatPosition.SINGLE -> RoundedCornerShape(topStart = 18.dp, topEnd = 0.dp, bottomEnd = bottomStart, bottomStart = 18.dp)
                  ChatPosition.START -> RoundedCornerShape(topStart = 18.dp, topEnd = 0.dp, bottomEnd = bottomStart, bottomStart = 18.dp)
                  ChatPosition.MIDDLE -> RoundedCornerShape(topStart = 18.dp, topEnd = 6.dp, bottomEnd = bottomStart, bottomStart = 18.dp)
                  ChatPosition.END -> RoundedCornerShape(topStart = 18.dp, topEnd = 6.dp, bottomEnd = bottomStart, bottomStart = 18.dp)
                }
    val innerModifier = Modifier.background(Color(ColorPalette.blue.toULong()), shape).padding(horizontal = 12.dp, vertical = 7.dp)
    Column(innerModifier, Arrangement.Top, Alignment.End) {
      Text(text = self.messageText, style = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontWeight = FontWeight.Normal, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Top, trim = LineHeightStyle.Trim.Both)))
      // The second line appears only when state is 1 and a translation exists. Either condition
      // alone shows just the original text.
      if (self.state == 1 && self.messageTextTranslated != null) {
              Text(text = self.messageTextTranslated, style = MaterialTheme.typography.bodyLarge.copy(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Top, trim = LineHeightStyle.Trim.Both)))
      }
    }
  }
}

@Composable
public fun WelcomeSystemMessage(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
  SystemChatMessage(modifier) {
    WelcomeMessageContent(onClick)(this)
  }
}

/**
 * The system message for [message]'s kind: the connected partner's country with a report link,
 * the welcome text or the filter search notice. A click on the report link or the welcome text
 * hands the message to [onMessageClick].
 */
@Composable
public fun systemChatMessage(
    message: ChatMessage.System,
    onMessageClick: (ChatMessage) -> Unit,
    modifier: Modifier
) {
  when (message.sysType) {
    // A connected message without a country has nothing to show.
    ChatMessage.SysMess.CONNECTED -> message.countryModel?.let { country ->
      ConnectedSystemMessage(country, { onMessageClick(message) }, modifier)
    }
    ChatMessage.SysMess.WELCOME -> WelcomeSystemMessage({ onMessageClick(message) }, modifier)
    ChatMessage.SysMess.FITLER_SEARCHING -> SearchingSystemMessage(modifier)
  }
}

/**
 * The icon beside every system message: the chat-system drawable, tinted pale blue in the dark
 * theme and orange in the light one.
 */
@Composable
public fun SystemMessageIcon() {
  val isDark = CompositionLocals.localFirst.current.isDarkMode
  Icon(
      painter = painterResource(R.drawable.ic_chat_system),
      contentDescription = "Videochat system",
      tint = Color((if (isDark) ToolbarColors.darkTint else ColorPalette.orange).toULong())
  )
}

/**
 * The body of the filter-search system message: a single line telling that the search for a
 * partner matching the chosen filters goes on.
 */
@Composable
public fun SearchingMessageContent() {
  Text(text = stringResource(R.string.vid_chat_filter_searching))
}

/**
 * The leading column of another user's message: the country flag on the first message of a group
 * (START or SINGLE), an empty gap of the flag's 32dp on the rest, so the message bodies of a group
 * line up. (OtherMessageFlagContent.java is the same content as the Java code held it; it stays
 * out of the build.)
 */
@Composable
private fun OtherMessageFlagContent(position: ChatPosition, message: ChatMessage.Other) {
  if (position == ChatPosition.START || position == ChatPosition.SINGLE) {
    // Color.Unspecified leaves the flag's own colours untinted.
    IconImage.icon(message.countryModel.countryImageResId, Modifier.size(32.dp), Color.Unspecified)
  } else {
    Spacer(modifier = Modifier.width(32.dp))
  }
}
