/*
 * Turns the "name" string of a JSON object into a list of actions. The string is cut at
 * semicolons, and each piece is kept only if ActionType.fromName gives something other than None.
 * The text between a kept piece's outer parentheses is then split into quoted arguments. applyTid
 * reads one parsed item and, for a three-argument "tid" call, stores the two values through
 * TidStore.
 */
package app.action;

import android.text.TextUtils;

import context.ContextHolder;
import storage.TidStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActionItem {

    public String name;
    public ActionType type;
    public String[] args;

    public ActionItem(String name, ActionType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Returns an empty list, never null, when obj is null, has no "name" or yields no recognised
     * pieces; args stays null for a piece without a well-formed pair of parentheses.
     */
    public static List<ActionItem> parse(JSONObject obj) {
        List<ActionItem> list = new ArrayList<>();
        if (obj == null) {
            return list;
        }
        String[] split = splitItems(obj.optString("name", ""));
        if (split == null) {
            return list;
        }
        for (int i = 0; i < split.length; i++) {
            ActionType acType = ActionType.fromName(split[i]);
            if (acType != ActionType.None) {
                ActionItem aci = new ActionItem(split[i], acType);
                aci.args = parseArgs(split[i]);
                list.add(aci);
            }
        }
        return list;
    }

    // 参数为 ("tid", 值1, 值2) 时, 将两项值保存到本地
    public static void applyTid(ActionItem item) {
        String[] args = item.getArgs();
        if (args == null || args.length != 3) {
            return;
        }
        if (!TextUtils.equals("tid", args[0])) {
            return;
        }
        TidStore helper = TidStore.getInstance(ContextHolder.getInstance().getContext());
        if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
            helper.save(args[1], args[2]);
        }
    }

    public static String[] splitItems(String data) {
        return !TextUtils.isEmpty(data) ? data.split(";") : null;
    }

    /**
     * Example: "f('tid', 'a', 'b')" gives the group "'tid', 'a', 'b'", the regex split gives
     * "'tid", "a", "b'", and stripping quotes yields tid, a, b. Empty parentheses yield one empty
     * argument, the -1 limit keeps trailing empty arguments, and every quote character inside a
     * value is removed too.
     */
    public static String[] parseArgs(String str) {
        List<String> args = new ArrayList<>();
        int start = str.indexOf('(');
        int end = str.lastIndexOf(')');
        if (start == -1 || end == -1 || end <= start) {
            return null;
        }
        // 提取括号里的内容
        String group = str.substring(start + 1, end);
        // 按单引号之间的逗号拆分各个参数
        String regex = "' *, *'";
        String[] split = group.split(regex, -1);
        for (String text : split) {
            String item = text.trim().replaceAll("'", "").replaceAll("\"", "");
            args.add(item);
        }
        return args.toArray(new String[0]);
    }

    public ActionType getType() {
        return type;
    }

    public String[] getArgs() {
        return args;
    }
}
