/*
 * Expands composite format strings whose placeholders have the form {index,alignment:format}, and
 * copies the literal text between them unchanged. format scans the mask for '{' and treats '{{' as
 * a literal brace. It then parses an index, an optional alignment (a leading '-' pads on the
 * right) and an optional format string. The format string is passed to IFormattable,
 * NumberFormatter or DateFormatter according to the argument's type. parseInt and
 * skipWhitespaceChars move a cursor bounded by the closing brace, and malformed placeholders raise
 * RuntimeException.
 */
package com.lorvotor.controls;

import java.util.Calendar;
import java.util.Locale;

class FormatHelper {

    public static String format(String mask, Object[] args)
    {
        // Uses the JVM default locale for number and date formatting.
        return format(Locale.getDefault(), mask, args);
    }

    public static String format(Locale provider, String mask, Object[] args)
    {
        StringBuilder sbResult = new StringBuilder();

        int i = 0;
        int s = 0;       // start from specific position
        int len = mask.length();
        while (i < len) {
            // left curl brace
            int p = i++;
            if (mask.charAt(p) != '{')
                continue;

            // text right before a left {
            if (p > s)
                sbResult.append(mask.substring(s, p));

            // check '{{'
            p = i;
            // For '{{', s moves to the second brace so that brace is copied later as literal text;
            // for example, "a{{b" produces "a{b".
            if (mask.charAt(p) == '{') {
                s = p;
                i = p + 1;
                continue;
            }

            // search for right '}'
            while (i < len && mask.charAt(i) != '}')
                i++;

            // no proper format
            if (i == len)
                throw new RuntimeException("Invalid format specification");

            // look at {<index>,<alignment>:<format>} format

            int[] ints = new int[] { p };
            int index = parseInt(mask, ints, i);
            // An unchanged cursor means no digit followed the brace.
            if (p != ints[0])
            {
                p = ints[0];

                // got the index
                int arg = index;

                String format = null;
                Integer ccount = null;
                boolean left = false;

                // skip white space
                p = skipWhitespaceChars(mask, p, i);

                // parse for optional ','
                // otherwise it must be ':' or the end
                char ch = '}';
                // When the cursor already sits at the closing brace, ch defaults to '}', meaning
                // no alignment or format.
                if (p != i)
                    ch = mask.charAt(p);
                if (ch == ',') {

                    p = skipWhitespaceChars(mask, p + 1, i);

                    // '-' means left alignment
                    if (mask.charAt(p) == '-') {
                        left = true;
                        p++;
                    }

                    // start extract the number
                    ints[0] = p;
                    int ccountvar = parseInt(mask, ints, i);
                    // A ',' must be followed by digits, so "{0,}" or "{0,-}" throws.
                    if (p == ints[0])
                        throw new RuntimeException("Invalid format specification, no alignment");
                    p = ints[0];
                    ccount = ccountvar;

                    p = skipWhitespaceChars(mask, p, i);

                    // calculate the next ch to check
                    if (p < i)
                        ch = mask.charAt(p);
                    else
                        ch = '}';

                    // alignment ends here
                }

                // The format text runs from after ':' to the closing brace and is trimmed, so "{0:
                // N2 }" gives "N2".
                if (ch == ':')
                    format = mask.substring(p + 1, i).trim();
                else if (ch != '}')
                    throw new RuntimeException("Invalid format specifier, unknown char: " + ch);

                String argvalue = null;
                // Arguments other than IFormattable, Number and Calendar ignore the format and
                // fall through to String.valueOf below.
                if (format != null) {
                    Object carg = args[arg];
                    if (carg instanceof IFormattable) {
                        IFormattable ft = (IFormattable)carg;
                        argvalue = ft.toString(format, null);
                    }
                    else if (carg instanceof Number) {
                        argvalue = NumberFormatter.format((Number)carg, format, provider);
                    }
                    else if (carg instanceof Calendar) {
                        argvalue = DateFormatter.format((Calendar)carg, format, provider);
                    }
                }
                // A null argument prints as an empty string.
                if (argvalue == null) {
                    Object carg = args[arg];
                    argvalue = carg == null ? "" : String.valueOf(carg);
                }

                // need space?
                if (ccount != null && ccount > argvalue.length()) {
                    // Padding applies only when the width exceeds the text, and longer text is
                    // never truncated. For example, width 5 and "ab" give "   ab", or "ab   " with
                    // '-'.
                    int space = ccount - argvalue.length();
                    if (left)
                        sbResult.append(argvalue);
                    for (int j = 0; j < space; j++)
                        sbResult.append(' ');
                    if (!left)
                        sbResult.append(argvalue);
                }
                else
                    sbResult.append(argvalue);

                // update
                s = i + 1;
                // Both cursors now sit just past '}', so scanning and literal copying resume
                // there.
                i = s;
            }
            else
                throw new RuntimeException("Invalid format specification, no index");
        }

        // Copies any text after the last placeholder.
        if (len > s)
            sbResult.append(mask.substring(s, len));

        return sbResult.toString();
    }

    /**
     * Returns the first non-whitespace index in [i1, i2), or i2 if there is none.
     */
    static int skipWhitespaceChars(String s, int i1, int i2)
    {
        int i = i1;
        while (i < i2 && Character.isWhitespace(s.charAt(i)))
            i++;
        return i;
    }

    /**
     * Reads unsigned decimal digits from ints[0], stopping at e or at the first non-digit. The
     * one-element array carries the moved cursor back to the caller. An unchanged cursor tells the
     * caller no digit was found, and the returned value is then 0.
     */
    private static int parseInt(String s, int[] ints, int e)
    {
        int i = ints[0];
        int num = 0;
        while (i < e) {
            int ch = s.charAt(i);
            if (ch < '0' || ch > '9')
                break;
            ch -= '0';
            num = num * 10 + ch;
            i++;
        }
        ints[0] = i;
        return num;
    }
}
