/*
 * Turns a list of TextData items into one AnnotatedString, appending each item's text in list
 * order. An item with both a style and an onClick becomes a clickable link styled by that
 * SpanStyle, with a ListenerAdapter as its listener. An item with only a style is appended under
 * that style, and an item with no style is appended plain.
 */
package app.ui;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;

import java.util.Iterator;
import java.util.List;

public abstract class LinkTextBuilder {
    public static final AnnotatedString buildLinkText(List list) {
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);

        Iterator iterator = list.iterator();

        while (true) {
            if (!iterator.hasNext()) {
                return builder.toAnnotatedString();
            }

            TextData textData = (TextData) iterator.next();

            SpanStyle style = textData.getStyle();
            String text = textData.getText();

            // An onClick without a style falls through to plain text, so that item gets no link.
            if (style == null || textData.getOnClick() == null) {
                if (style != null) {
                    int pushStyle = builder.pushStyle(style);

                    try {
                        builder.append(text);
                    } finally {
                        // Popping in finally closes the pushed style even if append throws, which
                        // keeps the builder's stack balanced.
                        builder.pop(pushStyle);
                    }
                } else {
                    builder.append(text);
                }
            } else {
                TextLinkStyles textLinkStyles = new TextLinkStyles(style, null, null, null);
                int pushLink = builder.pushLink(new LinkAnnotation.Clickable(text, textLinkStyles, new ListenerAdapter(textData, 0)));

                try {
                    builder.append(text);
                } finally {
                    builder.pop(pushLink);
                }
            }
        }
    }
}
