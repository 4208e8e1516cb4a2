/*
 * Runs one of five actions chosen by kind, casting target and aux to the types that action needs.
 * Kind 0 reports a "next" action for a clip post holder; kind 1 re-enables the controller item at
 * the tag's position; kind 2 hands an exception to an item filter; kind 4 passes a bid token
 * string to an AppLovin listener. Kind 3 applies user JS rules for the page URL in aux to a
 * WebViewTab: for each non-special rule type it injects the type's style unless the host is
 * excluded, then loads and injects the first entry whose domain matches the host.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.opera.android.App;
import com.opera.android.browser.webview.WebViewTab;

import java.util.Iterator;
import java.util.Set;

/**
 * target and aux are cast according to kind, so a mismatched pair throws ClassCastException. Kinds
 * other than 0, 2, 3 and 4 do nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object aux;

    public DispatchRunnable(int kind, Object owner, Object aux) {
        this.kind = kind;
        this.target = owner;
        this.aux = aux;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object aux = this.aux;
        switch (kind) {
            case 0: {
                ClipPostViewHolder clipPostViewHolder = (ClipPostViewHolder) target;
                View view = clipPostViewHolder.itemView;
                ((ActionTarget.ActionTargetListener) aux).onItemAction(clipPostViewHolder, view, clipPostViewHolder.item, "next");
                return;
            }
            case 1: {
                ControllerWrapper controllerWrapper = (ControllerWrapper) target;
                ItemTag itemTag = (ItemTag) aux;
                // Assumes the tag's position is a valid index into the controller's items;
                // setEnabled(true) is the only change made.
                controllerWrapper.inner.outer.controller.items.get(itemTag.position).setEnabled(true);
                return;
            }
            case 2:
                ((ItemFilter) target).accepts((OperationException) aux);
                return;
            case 3: {
                WebViewTab webViewTab = (WebViewTab) target;
                webViewTab.getClass();
                Handler handler = ThreadUtils.mainHandler;
                // The manager is created on first use and kept in the App static field, so later
                // runs share its rule cache.
                if (App.userJsRulesManager == null) {
                    App.userJsRulesManager = new UserJsRulesManager();
                }
                UserJsRulesManager userJsRulesManager = App.userJsRulesManager;
                for (UserJsRules.RuleType ruleType : UserJsRules.RuleType.values()) {
                    if (!ruleType.isSpecial()) {
                        userJsRulesManager.getClass();
                        // value ends up null when the rule type is special, no channel info is
                        // set, no rules are cached or the type has no rule set.
                        boolean unavailable = ruleType.isSpecial() || userJsRulesManager.channelInfo == null;
                        UserJsRulesManager.RulesCache rulesCache = userJsRulesManager.rulesCache;
                        RuleEntry matchedEntry = null;
                        String value;
                        UserJsRules rules;
                        UserJsRules.RuleSet ruleSet;
                        if (!unavailable && (rules = rulesCache.rules) != null && (ruleSet = rules.ruleSets.get(ruleType)) != null) {
                            value = ruleSet.value;
                        } else {
                            value = null;
                        }
                        // An empty or null value skips the style injection below but not the entry
                        // lookup.
                        boolean empty = TextUtils.isEmpty(value);
                        String url = (String) aux;
                        // The style is skipped when the page host is one of the rule's excluded domains
                        excluded: {
                            // Injection needs a non-empty value, channel info, cached rules and a
                            // non-empty host from the URL; failing any of these skips only this
                            // step.
                            if (!empty && !ruleType.isSpecial() && userJsRulesManager.channelInfo != null) {
                                UserJsRules userJsRules = rulesCache.rules;
                                if (userJsRules != null) {
                                    String host = Uri.parse(url).getHost();
                                    if (!TextUtils.isEmpty(host)) {
                                        UserJsRules.RuleSet domainRuleSet = userJsRules.ruleSets.get(ruleType);
                                        notExcluded: {
                                            // With no rule set or no domain set for the type,
                                            // nothing is excluded and the style is injected.
                                            if (domainRuleSet != null) {
                                                Set<String> domains = domainRuleSet.domains;
                                                if (domains != null) {
                                                    Iterator<String> iterator = domains.iterator();
                                                    // Walks the excluded domains: running out without a
                                                    // match leaves the inner block and injects; the
                                                    // first match jumps past the injection. An empty set
                                                    // therefore always injects.
                                                    do {
                                                        if (!iterator.hasNext()) {
                                                            break notExcluded;
                                                        }
                                                    } while (!PolicyHolder.matchesDomain(host, iterator.next()));
                                                    break excluded;
                                                }
                                            }
                                        }
                                        webViewTab.injectStyle(ruleType.cssKey, value);
                                    }
                                }
                            }
                        }
                        // Look for an entry whose domain matches the page host
                        matched: {
                            // This lookup runs even when the style was skipped, since it depends
                            // only on the type, channel info, cached rules and host.
                            if (!ruleType.isSpecial() && userJsRulesManager.channelInfo != null) {
                                UserJsRules userJsRules = rulesCache.rules;
                                if (userJsRules != null) {
                                    String host = Uri.parse(url).getHost();
                                    if (!TextUtils.isEmpty(host)) {
                                        UserJsRules.RuleSet entryRuleSet = userJsRules.ruleSets.get(ruleType);
                                        if (entryRuleSet != null) {
                                            Set<RuleEntry> entries = entryRuleSet.entries;
                                            // A null or empty entry set leaves matchedEntry null.
                                            if (entries != null && !entries.isEmpty()) {
                                                Iterator<RuleEntry> iterator = entries.iterator();
                                                RuleEntry entry;
                                                // The first entry in the set's iteration order whose
                                                // domain matches the host is kept.
                                                do {
                                                    if (!iterator.hasNext()) {
                                                        break matched;
                                                    }
                                                    entry = iterator.next();
                                                } while (!PolicyHolder.matchesDomain(host, entry.domain));
                                                matchedEntry = entry;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // matchedEntry is declared inside the loop, so each rule type starts with
                        // none. The entry URL is loaded and then its value injected under
                        // scriptKey, each skipped when empty.
                        if (matchedEntry != null) {
                            String entryUrl = matchedEntry.url;
                            if (!TextUtils.isEmpty(entryUrl)) {
                                webViewTab.webView.load(entryUrl);
                            }
                            String entryValue = matchedEntry.value;
                            if (!TextUtils.isEmpty(entryValue)) {
                                webViewTab.injectStyle(ruleType.scriptKey, entryValue);
                            }
                        }
                    }
                }
                return;
            }
            case 4:
                ((AppLovinBidTokenCollectionListener) target).onBidTokenCollected((String) aux);
                return;
        }
    }
}
