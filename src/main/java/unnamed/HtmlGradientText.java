/*
 * Offers two static TextView helpers: one wraps each regex match in HTML markup built around
 * HIGHLIGHT_TAG and renders the result with Html.fromHtml, and the other paints the text with a
 * vertical two-colour gradient.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class HtmlGradientText {

    public static String HIGHLIGHT_TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    public static void highlightMatches(String regex, String input, TextView textView) {
        String prefix = StringDecoder.decode(new byte[]{},new byte[]{}) + HIGHLIGHT_TAG + StringDecoder.decode(new byte[]{},new byte[]{}) + "$0" + StringDecoder.decode(new byte[]{},new byte[]{});
        // "$0" in the replacement inserts the whole match, so the regex follows String.replaceAll
        // rules.
        String highlightedText = input.replaceAll(regex, prefix);
        Spanned spannedText = Html.fromHtml(highlightedText);
        textView.setText(spannedText);
    }


    public static void applyGradient(TextView textView, String startColor, String endColor) {
        float textSize = textView.getPaint().getTextSize();
        // The gradient runs top to bottom over one text-size height, and CLAMP repeats the end
        // colours beyond it; Color.parseColor throws on unrecognised colour strings.
        LinearGradient gradient = new LinearGradient(
                0, 0, 0, textSize,
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP
        );

        textView.getPaint().setShader(gradient);

        textView.invalidate();
    }




}
