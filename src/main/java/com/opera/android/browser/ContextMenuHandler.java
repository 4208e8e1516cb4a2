package com.opera.android.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.WebViewContextMenu;

import org.json.JSONObject;

import java.util.List;

import unnamed.PopupMenuDialog;
import unnamed.ViewIds;

/** Carries out the item picked in a web page's context menu for what was pressed. */
public final class ContextMenuHandler implements PopupMenuDialog.Listener {
    @NonNull
    public final ArticleTabController tab;
    @NonNull
    public final WebViewContextMenu.HitTestResult hit;
    @NonNull
    public final Context context;

    public ContextMenuHandler(@NonNull ArticleTabController tab, @NonNull WebViewContextMenu.HitTestResult hit,
            @NonNull Context context) {
        this.tab = tab;
        this.hit = hit;
        this.context = context;
    }

    public static void addItem(@NonNull List<PopupMenuDialog.Item> items, int titleRes, int id) {
        items.add(new PopupMenuDialog.Item(titleRes, id));
    }

    @Override
    public void onItemSelected(int id) {
        if (id == ViewIds.context_menu_open_in_new_tab && hit.linkUrl != null) {
            BrowserNavigation.forUrl(hit.linkUrl).setOrigin(Browser.UrlOrigin.Link).setNewTab(true)
                    .setForeground(false).open();
        } else if (id == ViewIds.context_menu_copy_link && hit.linkUrl != null) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(hit.linkUrl, hit.linkUrl));
        } else if (id == ViewIds.context_menu_open_image && hit.imageUrl != null) {
            BrowserNavigation.forUrl(hit.imageUrl).setOrigin(Browser.UrlOrigin.Link).setNewTab(true).open();
        } else if (id == ViewIds.context_menu_share_image && hit.imageUrl != null) {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, hit.imageUrl);
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (id == ViewIds.context_menu_paste) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(context);
                hit.owner.tab.webView.evaluateJavascript("document.execCommand('insertText', false, "
                        + JSONObject.quote(text.toString()) + ")", null);
            }
        }
    }
}
