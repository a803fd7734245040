/*
 * Persists notice and campaign menu items and dialog data as JSON in SharedPreferences, together
 * with the times the user last rejected each dialog. Server data is compared with what is stored:
 * notices by update time, and campaign lists item by item by update time. The incoming data is
 * written only when it counts as newer. The getVisible methods treat a stored dialog equal to its
 * default instance as absent. Replacing notice data, or calling updateCampaign, resets the
 * matching rejection time to 0.
 */
package app.data.repo;

import app.areainfo.convert.JsonAdapters;
import app.map.data.Campaign;
import app.map.data.CampaignsResponseData;
import app.map.data.NoticeResponseData;
import app.map.data.SubMenuItemData;
import app.prefs.JsonPreferenceDelegate;
import app.prefs.PreferenceDelegate;
import app.prefs.PreferenceDelegates;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public class NoticeStore {
    private final PreferenceDelegate noticeLastRejectedAtStore;
    private final PreferenceDelegate campaignLastRejectedAtStore;
    private final JsonPreferenceDelegate noticeMenuStore;
    private final JsonPreferenceDelegate noticeDialogStore;
    private final JsonPreferenceDelegate campaignMenuStore;
    private final JsonPreferenceDelegate campaignDialogStore;

    /**
     * The indices follow this order: notice menu, notice dialog, notice rejection time, campaign
     * menu, campaign dialog, campaign rejection time. Every accessor depends on these positions.
     */
    static final KProperty[] properties = new KProperty[]{
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "noticeMenu", "getNoticeMenu()Ljp/co/ixvano/areainfo/domain/model/SubMenuItemData;", 0)),
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "noticeDialog", "getNoticeDialog()Ljp/co/ixvano/areainfo/domain/model/NoticeResponseData;", 0)),
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "noticeLastRejectedAt", "getNoticeLastRejectedAt()J", 0)),
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "campaignMenu", "getCampaignMenu()Ljp/co/ixvano/areainfo/domain/model/SubMenuItemData;", 0)),
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "campaignDialog", "getCampaignDialog()Ljp/co/ixvano/areainfo/domain/model/CampaignsResponseData;", 0)),
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(NoticeStore.class, "campaignLastRejectedAt", "getCampaignLastRejectedAt()J", 0)),
    };

    public NoticeStore(SharedPreferences pref) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        // These default instances also act as the "nothing stored" markers that getVisibleNotice
        // and getVisibleCampaign compare against.
        this.noticeMenuStore = PreferenceDelegates.jsonPreferenceDefault(
                pref, "key_j_notice_menu", new SubMenuItemData(null, false, 3, null),
                SubMenuItemData.class, null, 8, null);
        this.noticeDialogStore = PreferenceDelegates.jsonPreferenceDefault(
                pref, "key_j_notice_dialog", new NoticeResponseData(false, null, 3, null),
                NoticeResponseData.class, null, 8, null);
        // A rejection time of 0 means no rejection. NoticeRepository.reset checks for 0 or less
        // before migrating legacy flags.
        this.noticeLastRejectedAtStore = PreferenceDelegates.anyPreference(pref, "key_l_notice_last_rejected_at", 0L);
        this.campaignMenuStore = PreferenceDelegates.jsonPreferenceDefault(
                pref, "key_j_campaign_menu", new SubMenuItemData(null, false, 3, null),
                SubMenuItemData.class, null, 8, null);
        // The campaign dialog is read and written with the Gson instance from JsonAdapters rather
        // than through jsonPreferenceDefault like the other JSON entries.
        this.campaignDialogStore = PreferenceDelegates.jsonPreference(
                pref, "key_j_campaign_dialog",
                new CampaignsResponseData(false, null, null, null, 15, null),
                CampaignsResponseData.class, new JsonAdapters().getStatusGson());
        this.campaignLastRejectedAtStore = PreferenceDelegates.anyPreference(pref, "key_l_campaign_last_rejected_at", 0L);
    }

    private CampaignsResponseData getCampaignDialog() {
        return (CampaignsResponseData) this.campaignDialogStore.getValue(this, properties[4]);
    }

    private NoticeResponseData getNoticeDialog() {
        return (NoticeResponseData) this.noticeDialogStore.getValue(this, properties[1]);
    }

    // True when either list is empty, the sizes differ, or any new item is newer than the old one at the same index.
    private boolean hasNewerItems(List<Campaign> old, List<Campaign> nw) {
        if (old.isEmpty() || nw.isEmpty() || old.size() != nw.size()) {
            return true;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(old, 10));
        int i = 0;
        for (Object obj : old) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Campaign campaign = (Campaign) obj;
            Campaign newCampaign = nw.get(i);
            // Compares items pairwise by index. For example, old update times [10, 20] against new
            // [10, 25] give [false, true], which reduces to true, while identical times give all
            // false and so false.
            arrayList.add(Boolean.valueOf(campaign.getDialogArg().getUpdatedAt() < newCampaign.getDialogArg().getUpdatedAt()));
            i = i2;
        }
        Iterator it = arrayList.iterator();
        // The lists are non-empty at this point, so the OR-reduction always has at least one
        // element.
        if (it.hasNext()) {
            Object next = it.next();
            while (it.hasNext()) {
                boolean booleanValue = ((Boolean) it.next()).booleanValue();
                next = Boolean.valueOf(((Boolean) next).booleanValue() || booleanValue);
            }
            return ((Boolean) next).booleanValue();
        }
        throw new UnsupportedOperationException("Empty collection can't be reduced.");
    }

    private void setCampaignDialog(CampaignsResponseData campaignsResponseData) {
        this.campaignDialogStore.setValue(this, properties[4], campaignsResponseData);
    }

    private void setCampaignMenu(SubMenuItemData subMenuItemData) {
        this.campaignMenuStore.setValue(this, properties[3], subMenuItemData);
    }

    private void setNoticeDialog(NoticeResponseData noticeResponseData) {
        this.noticeDialogStore.setValue(this, properties[1], noticeResponseData);
    }

    private void setNoticeMenu(SubMenuItemData subMenuItemData) {
        this.noticeMenuStore.setValue(this, properties[0], subMenuItemData);
    }

    public final void setCampaignLastRejectedAt(long j) {
        this.campaignLastRejectedAtStore.setValue(this, properties[5], j);
    }

    public final void setNoticeLastRejectedAt(long j) {
        this.noticeLastRejectedAtStore.setValue(this, properties[2], j);
    }

    public final long getNoticeLastRejectedAt() {
        return ((Number) this.noticeLastRejectedAtStore.getValue(this, properties[2])).longValue();
    }

    public final long getCampaignLastRejectedAt() {
        return ((Number) this.campaignLastRejectedAtStore.getValue(this, properties[5])).longValue();
    }

    public final CampaignsResponseData getVisibleCampaign() {
        CampaignsResponseData campaignDialog = getCampaignDialog();
        // areEqual uses equals, so this check depends on CampaignsResponseData comparing by value
        // against a fresh default instance.
        if (Intrinsics.areEqual(campaignDialog, new CampaignsResponseData(false, null, null, null, 15, null))) {
            return null;
        }
        return campaignDialog;
    }

    public final NoticeResponseData getVisibleNotice() {
        NoticeResponseData noticeDialog = getNoticeDialog();
        if (Intrinsics.areEqual(noticeDialog, new NoticeResponseData(false, null, 3, null))) {
            return null;
        }
        return noticeDialog;
    }

    public final void updateCampaign(CampaignsResponseData newData) {
        Intrinsics.checkNotNullParameter(newData, "campaign");
        CampaignsResponseData campaignDialog = getCampaignDialog();
        // Both lists are checked, and the whole data object is replaced if either list is empty,
        // differs in size or has a newer item. The rejection time is then cleared so the campaign
        // can be shown again.
        boolean normalChanged = hasNewerItems(campaignDialog.getNormalCampaigns(), newData.getNormalCampaigns());
        boolean rankChanged = hasNewerItems(campaignDialog.getRankCampaigns(), newData.getRankCampaigns());
        if (normalChanged || rankChanged) {
            setCampaignDialog(newData);
            setCampaignLastRejectedAt(0L);
        }
    }

    public final void applyCampaignUpdate(SubMenuItemData subMenuItemData, CampaignsResponseData newData) {
        Intrinsics.checkNotNullParameter(subMenuItemData, "menu");
        Intrinsics.checkNotNullParameter(newData, "campaign");
        // Unlike updateCampaign, this always stores the menu and leaves the campaign rejection
        // time untouched when it replaces the dialog data.
        setCampaignMenu(subMenuItemData);
        CampaignsResponseData campaignDialog = getCampaignDialog();
        boolean normalChanged = hasNewerItems(campaignDialog.getNormalCampaigns(), newData.getNormalCampaigns());
        boolean rankChanged = hasNewerItems(campaignDialog.getRankCampaigns(), newData.getRankCampaigns());
        if (normalChanged || rankChanged) {
            setCampaignDialog(newData);
        }
    }

    public final void applyNoticeUpdate(SubMenuItemData subMenuItemData, NoticeResponseData noticeResponseData) {
        Intrinsics.checkNotNullParameter(subMenuItemData, "menu");
        Intrinsics.checkNotNullParameter(noticeResponseData, "dialog");
        setNoticeMenu(subMenuItemData);
        // An invalid incoming notice always replaces the stored one, while a valid one replaces it
        // only with a strictly later update time. For example, stored 100 against incoming 100
        // keeps the old dialog, and incoming 150 replaces it. In both replacement cases the
        // rejection time is reset to 0.
        if (!noticeResponseData.isValid() || 
            getNoticeDialog().getDialogArg().getUpdatedAt() < noticeResponseData.getDialogArg().getUpdatedAt()) {
            setNoticeDialog(noticeResponseData);
            setNoticeLastRejectedAt(0L);
        }
    }
}
