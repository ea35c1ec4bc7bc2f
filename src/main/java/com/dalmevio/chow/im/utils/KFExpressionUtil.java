package com.dalmevio.chow.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts chat faces between their three forms: the key the input box holds ("chow_f000", the
 * name of the face's drawable), the Chinese name that travels in messages ("[微笑]"), and the
 * picture shown in a chat bubble.
 */
public class KFExpressionUtil {

    /**
     * Chinese names of the faces, in key order: FACE_NAMES[n] belongs to "chow_f" + n in three
     * digits.
     */
    private static final String[] FACE_NAMES = new String[]{
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]",
            "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]",
            "[偷笑]", "[可爱]", "[白眼]", "[傲慢]", "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[大兵]",
            "[奋斗]", "[咒骂]", "[疑问]", "[嘘]", "[晕]", "[折磨]", "[衰]", "[骷髅]", "[敲打]", "[再见]",
            "[擦汗]", "[抠鼻]", "[鼓掌]", "[坏笑]", "[左哼哼]", "[右哼哼]", "[哈欠]", "[鄙视]", "[委屈]", "[快哭了]",
            "[阴险]", "[亲亲]", "[吓]", "[可怜]", "[菜刀]", "[西瓜]", "[啤酒]", "[篮球]", "[乒乓]", "[咖啡]"};

    private static final String KEY_PREFIX = "chow_f";
    private static final Pattern KEY_PATTERN = Pattern.compile("chow_f[0-9]{3}", Pattern.CASE_INSENSITIVE);

    /**
     * Replaces each face key with its Chinese name: "你好chow_f000" gives "你好[微笑]". Keys with no
     * face stay as they are; null gives "".
     */
    public static String faceToCN(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = KEY_PATTERN.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group().substring(KEY_PREFIX.length()));
            String replacement = index < FACE_NAMES.length ? FACE_NAMES[index] : matcher.group();
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Replaces each Chinese face name with its key: "你好[微笑]" gives "你好chow_f000". Bracketed
     * text that names no face stays; null gives "".
     */
    public static String CNtoFace(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String key = getFaceKey(matcher.group());
            matcher.appendReplacement(sb, Matcher.quoteReplacement(key != null ? key : matcher.group()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * The text with every match of regex that is a face's Chinese name shown as the face's
     * picture; the name stays in the text under the picture.
     */
    public static SpannableString getExpressionString(Context context, String text, String regex) {
        if (text == null) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            String key = getFaceKey(matcher.group());
            if (key == null) {
                continue;
            }
            int resId = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            ImageSpan imageSpan = bitmap != null ? new ImageSpan(context, bitmap) : new ImageSpan(context, resId);
            spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * The key of the face called name ("[微笑]" gives "chow_f000"), or null for no face.
     */
    private static String getFaceKey(String name) {
        for (int i = 0; i < FACE_NAMES.length; i++) {
            if (FACE_NAMES[i].equals(name)) {
                return String.format("%s%03d", KEY_PREFIX, i);
            }
        }
        return null;
    }
}
