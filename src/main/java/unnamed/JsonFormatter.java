/*
 * Pretty-prints a JSON string by scanning it one character at a time, adding newlines and tab
 * indentation after opening brackets and commas and before closing brackets, but only outside
 * string literals. It does not parse or validate; it only tracks the previous character, whether
 * it is inside quotes, and the nesting depth. A separate helper reads an optional string from a
 * JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
  /**
   * 格式化json字符串，用制表符缩进
   */
  public static String formatJson(String jsonStr) {
    try {
      if (null == jsonStr || "".equals(jsonStr))
        return "";
      StringBuilder sb = new StringBuilder();
      // last lets an escaped quote such as \" leave the in-string flag unchanged; for example,
      // {"a":[1]} becomes {, tab "a":[, two tabs 1, tab ], then } on separate lines.
      char last = '\0';
      char current = '\0';
      int indent = 0;
      boolean isInQuotationMarks = false;
      for (int i = 0; i < jsonStr.length(); i++) {
        last = current;
        current = jsonStr.charAt(i);
        switch (current) {
          case '"':
            if (last != '\\') {
              isInQuotationMarks = !isInQuotationMarks;
            }
            sb.append(current);
            break;
          case '{':
          case '[':
            sb.append(current);
            if (!isInQuotationMarks) {
              sb.append('\n');
              indent++;
              appendIndent(sb, indent);
            }
            break;
          case '}':
          case ']':
            if (!isInQuotationMarks) {
              sb.append('\n');
              // Depth drops before indenting so the closing bracket lines up with the line that
              // opened it; unbalanced input can drive indent negative, and appendIndent then adds
              // no tabs.
              indent--;
              appendIndent(sb, indent);
            }
            sb.append(current);
            break;
          case ',':
            sb.append(current);
            if (last != '\\' && !isInQuotationMarks) {
              sb.append('\n');
              appendIndent(sb, indent);
            }
            break;
          default:
            sb.append(current);
        }
      }

      return sb.toString();
    } catch (Exception ignored) {}
    // Reached only when an exception was caught, so a failure returns the same empty string as
    // null or empty input.
    return "";
  }

  private static void appendIndent(StringBuilder sb, int indent) {
    try {
      for (int i = 0; i < indent; i++) {
        sb.append('\t');
      }
    } catch (Exception ignored) {}
  }

  public static String getStringOrNull(JSONObject object, String name)
      throws JSONException {
    // A missing key and an explicit JSON null both return null, so callers cannot tell the two
    // apart.
    if (object.has(name) && !object.isNull(name)) {
      return object.getString(name);
    } else {
      return null;
    }
  }
}
