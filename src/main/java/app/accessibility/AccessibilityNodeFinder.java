/*
 * Searches the active window of an accessibility service for the first node with a given view id
 * whose content description, or else whose text, equals a wanted value. It is a single static call
 * and keeps no state between calls.
 */
package app.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class AccessibilityNodeFinder {

    public static AccessibilityNodeInfo findNodeByViewIdOrDesc(AccessibilityService accessibilityService, String viewId, String text, String contentDesc) {
        // Returns null without reading the window when both the view id and the description are
        // empty, so a text on its own never starts a search.
        if (TextUtils.isEmpty(viewId) && TextUtils.isEmpty(contentDesc)) {
            return null;
        }
        AccessibilityNodeInfo rootNode = accessibilityService.getRootInActiveWindow();
        if (rootNode != null) {
            List<AccessibilityNodeInfo> nodeInfos = rootNode.findAccessibilityNodeInfosByViewId(viewId);
            for (AccessibilityNodeInfo nodeInfo : nodeInfos) {
                // A null text or description is turned into an empty string, so the comparisons
                // below never call toString on null.
                String nText = TextUtils.isEmpty(nodeInfo.getText()) ? "" : nodeInfo.getText().toString();
                String nDesc = TextUtils.isEmpty(nodeInfo.getContentDescription()) ? "" : nodeInfo.getContentDescription().toString();
                String name = nodeInfo.getViewIdResourceName();
                // debug text is built but never output
                new StringBuilder().append("nText: ").append(nText).append(" nDesc: ").append(nDesc).append(" name: ").append(name);
                // A non-empty contentDesc decides the match and text is ignored. For example,
                // viewId "x", contentDesc "Send" and text "OK" return only a node described as
                // "Send". Otherwise the node's text must equal text. Nodes are tried in the order
                // the framework returns them, and the first match wins.
                if (!TextUtils.isEmpty(contentDesc)) {
                    if (contentDesc.equals(nDesc)) {
                        return nodeInfo;
                    }
                } else {
                    if (text.equals(nText)) {
                        return nodeInfo;
                    }
                }

            }
        }
        return null;
    }
}
