/*
 * Static one-line helpers in three groups: float and double formulas, string building over
 * StringBuilder, and calls on an AliveJobService. None of them keeps state, and each result
 * depends only on its arguments.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.gn8.launcher.alive.AliveJobService;

import java.util.ArrayList;

/**
 * Small shared arithmetic, string-building and service helpers.
 */
public abstract class CommonUtils {

    /** {@code (value - subtrahend) * factor + offset}. */
    public static float scaleOffset(float value, float subtrahend, float factor, float offset) {
        // Example: scaleOffset(5, 1, 2, 3) gives (5 − 1) × 2 + 3 = 11.
        return ((value - subtrahend) * factor) + offset;
    }

    /** {@code value * factor * multiplier + offset}. */
    public static float multiplyOffset(float value, float factor, float multiplier, float offset) {
        return (value * factor * multiplier) + offset;
    }

    /** {@code (value - subtrahend) / divisor + offset}. */
    public static float divideOffset(float value, float subtrahend, float divisor, float offset) {
        // The division is in float, so a zero divisor gives Infinity or NaN rather than an
        // exception: (6 − 2) / 0 + 1 is Infinity.
        return ((value - subtrahend) / divisor) + offset;
    }

    /** {@code (a + b) * factor} rounded to int. */
    public static int roundScaled(float a, float b, float factor) {
        // Math.round rounds halves upward: (1.2 + 1.3) × 1 = 2.5 becomes 3, while −2.5 becomes −2.
        return Math.round((a + b) * factor);
    }

    /** {@code value * multiplier + addend + constant}. */
    public static float multiplyAddSum(float value, float multiplier, float addend, float constant) {
        return (value * multiplier) + addend + constant;
    }

    /** {@code (value * multiplier + addend) / divisor}. */
    public static double scaleDivide(double value, double multiplier, double addend, double divisor) {
        // Example: scaleDivide(2, 3, 4, 5) gives (2 × 3 + 4) / 5 = 2.0.
        return ((value * multiplier) + addend) / divisor;
    }

    /** Index-from-end accessor: {@code list.get(list.size() - index)}. */
    public static Object getFromEnd(int index, ArrayList list) {
        // index counts back from the end starting at 1. In a list of 4 items, index 1 returns the
        // last item and index 4 the first; 0 or any value above the size throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }

    public static Context getAppContext(AliveJobService svc) {
        return svc.getApplicationContext();
    }

    /** System audio service accessor. */
    public static Object getAudioService(AliveJobService svc) {
        // "audio" is the Context name for the audio manager; the result is returned uncast, so
        // callers must cast it themselves.
        return svc.getSystemService("audio");
    }

    /** {@code new StringBuilder(c).append(a).append(d).append(b)} → toString. */
    public static String concatIntsWithText(int a, int b, String c, String d) {
        // The ints go between the strings: concatIntsWithText(3, 4, "w", "x") gives "w3x4".
        return new StringBuilder(c).append(a).append(d).append(b).toString();
    }

    /** {@code new StringBuilder(text).append(value).toString()}. */
    public static String concatIntText(int value, String text) {
        // The text comes first in the output even though it is the second parameter:
        // concatIntText(7, "n=") gives "n=7".
        return new StringBuilder(text).append(value).toString();
    }

    /** {@code new StringBuilder(start).append(value).append(end).toString()}. */
    public static String concatIntTextText(int value, String start, String end) {
        // Example: concatIntTextText(5, "[", "]") gives "[5]".
        return new StringBuilder(start).append(value).append(end).toString();
    }

    /** {@code new StringBuilder(text).append(value).toString()} for a long. */
    public static String concatLongText(long value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    /** {@code new StringBuilder(text).append(uri).toString()}. */
    public static String concatUriText(Uri uri, String text) {
        // A null uri is appended as the text "null", but a null text throws NullPointerException,
        // because the StringBuilder(String) constructor rejects null.
        return new StringBuilder(text).append(uri).toString();
    }

    /** {@code new StringBuilder(text).append(value).toString()} for Object. */
    public static String concatObjectText(Object value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    /** {@code new StringBuilder(start).append(fragment).append(end).toString()}. */
    public static String concatFragmentText(String start, Fragment fragment, String end) {
        // The fragment is appended through its own toString.
        return new StringBuilder(start).append(fragment).append(end).toString();
    }

    /** {@code from + to}. */
    public static String concatTwo(String from, String to) {
        // String concatenation turns a null operand into "null" instead of throwing.
        return from + to;
    }

    /** {@code new StringBuilder(a).append(b).append(c).toString()}. */
    public static String appendThreeStrings(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /** {@code new StringBuilder(a).append(b).append(c).append(d).toString()}. */
    public static String appendFourStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    /** {@code new StringBuilder(a).append(b).append(c).append(d).append(e).toString()}. */
    public static String appendFiveStrings(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /** {@code a + text + b} for String concat chain. */
    public static String joinThreeStrings(String a, String text, String b) {
        return a + text + b;
    }

    /** {@code builder.append(float).append(text).toString()}. */
    public static String appendFloatAndText(StringBuilder builder, float value, String text) {
        // Appends to the caller's builder, so that builder keeps the added text after the returned
        // copy is made.
        return builder.append(value).append(text).toString();
    }

    /** {@code builder.append(int).append(text).toString()}. */
    public static String appendIntAndText(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    /** {@code builder.append(a); builder.append(b); builder.append(c); return toString()}. */
    public static String appendThreeToBuilder(StringBuilder builder, String a, String b, String c) {
        // The caller's builder is changed in place and its whole content is returned, including
        // anything it held before.
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    /** {@code new StringBuilder(start).append(value).append(end)}. */
    public static StringBuilder newBuilderWithInt(int value, String start, String end) {
        // Returns the builder rather than a String, so callers can keep appending.
        return new StringBuilder(start).append(value).append(end);
    }

    /** {@code new StringBuilder().append(text)}. */
    public static StringBuilder newBuilderWithText(String text) {
        return new StringBuilder().append(text);
    }

    /** {@code new StringBuilder().append(a).append(b)}. */
    public static StringBuilder newBuilderWithTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /** {@code new StringBuilder(head).append(current).append(pkg).append(label).append(msg)}. */
    public static StringBuilder newBuilderWithFive(String head, String current, String pkg, String label, String msg) {
        // Appends in parameter order after head: current, pkg, label, then msg.
        return new StringBuilder(head).append(current).append(pkg).append(label).append(msg);
    }

    public static void startServiceActivity(AliveJobService svc, Intent intent) {
        // Starting an activity from a service context generally requires FLAG_ACTIVITY_NEW_TASK on
        // the intent; this helper adds no flags itself.
        svc.startActivity(intent);
    }

    /** {@code builder.append(a); builder.append(b); builder.append(c)}. */
    public static void appendThreeInPlace(StringBuilder builder, String a, String b, String c) {
        // Same as appendThreeToBuilder, but returns nothing, so the result is read later from the
        // builder.
        builder.append(a);
        builder.append(b);
        builder.append(c);
    }
}
