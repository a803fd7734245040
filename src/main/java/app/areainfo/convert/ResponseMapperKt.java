/*
 * Converts the server's response objects for area captions, speed averages, campaigns, notices,
 * shop and Wi-Fi map layers, and server time into the app's map data types. Each top-level
 * converter reads the result code first and goes on only when it is zero. It checks required
 * fields by throwing IllegalArgumentException inside its own try, then catches, logs through
 * DebugKt.logException and returns a preset default value. The per-item helpers toCampaignEntry,
 * toAccessInfoEntry, toUsingDataEntry, toLegend and toDialogNotice throw without catching, so one
 * malformed item makes the converter that called it return its whole default. Numeric codes become
 * EntityMapper enum constants by a linear search over values() that compares getInteger(), and no
 * state is kept between calls.
 */
package app.areainfo.convert;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.map.data.AreaMapOnMapData;
import app.map.data.AreaMapOnMapPrecautionData;
import app.map.data.AreaMapOnMapUsageGuide5GData;
import app.map.data.AreaMapOnMapUsageGuideContentsData;
import app.map.data.AreaMapOnMapUsageGuideLteData;
import app.map.data.AverageAccessData;
import app.map.data.AverageKeyData;
import app.map.data.AverageResponseData;
import app.map.data.Campaign;
import app.map.data.CampaignDetail;
import app.map.data.CampaignsResponseData;
import app.map.data.DialogArgument;
import app.map.data.NoticeResponseData;
import app.map.data.SubMenuItemData;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.state.TransferNullableData;

import app.util.CollectionUtils;
import app.util.DebugKt;
import app.util.Quadruple;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.ixvano.areainfo.server.ui.response.v1.getdocomoshop.GetDocomoShopResponse;
import jp.co.ixvano.areainfo.server.ui.response.v1.getservertime.GetServerTimeResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getareacaption.GetAreaCaptionLegendResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.AverageS3Response;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.GetAverageAccessInfoResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.GetAverageResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getaverage.GetAverageUsingDataResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getdocomowifi.GetDocomoWifiResponse;
import jp.co.ixvano.areainfo.server.ui.response.v2.getnotices.DialogInfo;
import jp.co.ixvano.areainfo.server.ui.response.v2.getnotices.GetNoticesResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getareacaption.GetAreaCaptionResponse;
import jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign.CampaignInfo;
import jp.co.ixvano.areainfo.server.ui.response.v4.getcampaign.GetCampaignResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapperKt {

    /**
     * Returns true only when result is 0 and areaIsView equals the integer of
     * DisplayState.VERSION. A non-zero result or any other areaIsView returns false without
     * logging. A null result or null areaIsView throws, is logged, and also gives false.
     */
    public static final boolean isAreaViewValid(GetAreaCaptionResponse $this$isValid) {
        Intrinsics.checkNotNullParameter($this$isValid, "<this>");
        boolean valid = false;
        try {
            Number result = $this$isValid.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result.intValue() == 0) {
                Number areaIsView = $this$isValid.getAreaIsView();
                if (areaIsView == null) {
                    throw new IllegalArgumentException("areaIsView (version) is null.");
                } else if (areaIsView.intValue() == EntityMapper.DisplayState.VERSION.getInteger()) {
                    valid = true;
                }
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }
        return valid;
    }

    /**
     * Builds one keyed average pair. The OS code and the carrier code are each looked up in their
     * enum. The carrier constant supplies the common type and RAT type of the key, and the OS
     * constant fills the third slot. Unlike the other per-item helpers, this one catches its own
     * exception: an unknown or null code is logged and the method returns null, so callers must
     * treat null as a row to skip.
     */
    public static final Pair<AverageKeyData, TransferNullableData<Double>> toAverageEntry(AverageS3Response.Average $this$average) {
        Intrinsics.checkNotNullParameter($this$average, "<this>");
        try {
            // Built before either code is checked, with download first and upload second; the
            // values pass through unchanged, so a null average stays null inside the wrapper.
            TransferNullableData<Double> averages = new TransferNullableData<>($this$average.getDownloadAverage(), $this$average.getUploadAverage());
            EntityMapper.OsType it = null;
            EntityMapper.CarrierRat it2 = null;
            // The first constant whose integer equals the code wins; a null osType never matches,
            // which leaves it null and triggers the throw below.
            for (EntityMapper.OsType entry$iv : EntityMapper.OsType.values()) {
                Integer osType = $this$average.getOsType();
                if (osType != null && entry$iv.getInteger() == osType.intValue()) {
                    it = entry$iv;
                    break;
                }
            }
            if (it == null) {
                throw new IllegalArgumentException(("AverageS3Response osType is null or illegal (" + $this$average.getOsType() + ").").toString());
            }
            for (EntityMapper.CarrierRat entry$iv2 : EntityMapper.CarrierRat.values()) {
                Integer carrierType = $this$average.getCarrierType();
                if (carrierType != null && entry$iv2.getInteger() == carrierType.intValue()) {
                    it2 = entry$iv2;
                    break;
                }
            }
            // For example, a carrierType that matches some CarrierRat constant gives
            // AverageKeyData(thatConstant.getCommonType(), thatConstant.getRatType(), osConstant)
            // paired with the averages.
            if (it2 != null) {
                return new Pair<>(new AverageKeyData(it2.getCommonType(), it2.getRatType(), it), averages);
            }
            throw new IllegalArgumentException(("AverageS3Response carrierType is null or Illegal (" + $this$average.getCarrierType() + ").").toString());
        } catch (Exception e) {
            DebugKt.logException(e);
        }
        return null;
    }

    /**
     * Filters the averages by OS and then converts them. With a non-null osType, only rows whose
     * own osType equals its integer are kept; with a null osType every row passes. A null
     * averageList gives an empty list. Rows that toAverageEntry rejects are dropped, so the output
     * can be shorter than the input but holds no nulls.
     */
    public static final List<Pair<AverageKeyData, TransferNullableData<Double>>> toAverageList(AverageS3Response $this$toAverageList, EntityMapper.OsType osType) {
        Intrinsics.checkNotNullParameter($this$toAverageList, "<this>");
        List<AverageS3Response.Average> averageList = $this$toAverageList.getAverageList();
        // Filtering copies into a new list and reassigns averageList, so the response's own list
        // is left as it was.
        if (osType != null && averageList != null) {
            Iterable $this$filter$iv = averageList;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                AverageS3Response.Average it2 = (AverageS3Response.Average) element$iv$iv;
                Collection collection = destination$iv$iv;
                Integer averageOsType = it2.getOsType();
                // A row with a null osType is excluded whenever a filter is applied.
                if (averageOsType != null && averageOsType.intValue() == osType.getInteger()) {
                    collection.add(element$iv$iv);
                }
            }
            // After this, averageList is non-null, so the empty-list return below applies only
            // when the response had no list.
            averageList = (List) destination$iv$iv;
        }
        if (averageList == null) {
            return CollectionsKt.emptyList();
        }
        Iterable $this$mapNotNull$iv = averageList;
        Collection destination$iv$iv2 = new ArrayList<>();
        for (Object element$iv$iv2 : $this$mapNotNull$iv) {
            AverageS3Response.Average it3 = (AverageS3Response.Average) element$iv$iv2;
            // A null element fails this check with a NullPointerException, and because this method
            // has no catch, that exception reaches the caller.
            Intrinsics.checkNotNullExpressionValue(it3, "it");
            Pair<AverageKeyData, TransferNullableData<Double>> averageEntry = toAverageEntry(it3);
            Collection collection2 = destination$iv$iv2;
            // Null here means toAverageEntry already logged a bad OS or carrier code.
            if (averageEntry != null) {
                collection2.add(averageEntry);
            }
        }
        return (List) destination$iv$iv2;
    }

    /**
     * Converts one campaign into its list mode paired with a Campaign. It throws on any missing
     * field and has no catch, so toCampaignData's catch handles failures. Mode-specific fields are
     * required only for their own mode: targetRank only for RANKING and viewContentFlag only for
     * NORMAL, and the field of the other mode is stored as null. The date is parsed with the
     * pattern the caller passes in.
     */
    public static final Pair<EntityMapper.ListMode, Campaign> toCampaignEntry(CampaignInfo $this$toCampaignEntry, String dateFormat) {
        Intrinsics.checkNotNullParameter($this$toCampaignEntry, "<this>");
        Intrinsics.checkNotNullParameter(dateFormat, "format");
        Number campaignType = $this$toCampaignEntry.getCampaignType();
        if (campaignType == null) {
            throw new IllegalArgumentException("campaignType is null.");
        }
        // Narrowing long to int keeps the low 32 bits, so for example 4294967297 becomes 1 before
        // it is compared with the enum integers.
        int i = (int) campaignType.longValue();
        // When no ListMode matches, the pair's first element stays null; toCampaignData then
        // places that campaign in neither list.
        EntityMapper.ListMode it = null;
        for (EntityMapper.ListMode entry$iv : EntityMapper.ListMode.values()) {
            if (entry$iv.getInteger() == i) {
                it = entry$iv;
                break;
            }
        }
        Integer targetRank2;
        // The RANKING and NORMAL checks compare the raw code i and not the looked-up constant, so
        // they work the same whether or not the lookup found a match.
        if (i == EntityMapper.ListMode.RANKING.getInteger()) {
            Number targetRank = $this$toCampaignEntry.getTargetRank();
            if (targetRank == null) {
                throw new IllegalArgumentException("targetRank is null.");
            }
            targetRank2 = (int) targetRank.longValue();
        } else {
            targetRank2 = null;
        }
        Integer viewFlag2;
        if (i == EntityMapper.ListMode.NORMAL.getInteger()) {
            Number viewContentFlag = $this$toCampaignEntry.getViewContentFlag();
            if (viewContentFlag == null) {
                throw new IllegalArgumentException("viewContentFlag is null.");
            }
            viewFlag2 = viewContentFlag.intValue();
        } else {
            viewFlag2 = null;
        }
        Number urlParameterAdding = $this$toCampaignEntry.getUrlParameterAdding();
        if (urlParameterAdding == null) {
            throw new IllegalArgumentException("urlParameterAdding is null.");
        }
        // Arguments go in the order view flag, rank, URL parameter flag. A RANKING campaign with
        // targetRank 3 gives (null, 3, flag), and a NORMAL one gives (viewFlag, null, flag).
        CampaignDetail detail = new CampaignDetail(viewFlag2, targetRank2, urlParameterAdding.longValue());
        Long dateTime = TimeUtils.parseToMillis($this$toCampaignEntry.getDateTime(), dateFormat, null, 2, null);
        // A null return from parseToMillis covers a null, empty or wrongly formatted dateTime, so
        // all three cases end here.
        if (dateTime == null) {
            throw new IllegalArgumentException("new date is null or empty or incorrect format.");
        }
        String title = $this$toCampaignEntry.getTitle();
        if (title == null) {
            throw new IllegalArgumentException("title is null.");
        }
        String subtitle = $this$toCampaignEntry.getSubtitle();
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle is null.");
        }
        String body = $this$toCampaignEntry.getBody();
        if (body == null) {
            throw new IllegalArgumentException("body is null.");
        }
        String note = $this$toCampaignEntry.getNote();
        if (note == null) {
            throw new IllegalArgumentException("note is null.");
        }
        String url = $this$toCampaignEntry.getUrl();
        if (url == null) {
            throw new IllegalArgumentException("url is null.");
        }
        // The dialog takes the parsed milliseconds and then title, subtitle, body, note and url in
        // that order, with its remaining two slots left null.
        return new Pair<>(it, new Campaign(detail, new DialogArgument(dateTime.longValue(), title, subtitle, body, note, url, null, null, 192, null)));
    }

    /**
     * Returns the campaign lists split by mode. The default has show false and no lists, and it is
     * returned unchanged, without logging, for a non-zero result. If showable is not VISIBLE, the
     * method still succeeds, with show false, two empty lists and the resolved current mode. If
     * showable is VISIBLE, every CampaignInfo must convert, and one failure throws away all of
     * them in favour of the default.
     */
    public static final CampaignsResponseData toCampaignData(GetCampaignResponse $this$toCampaignData) {
        EntityMapper.ListMode it;
        Intrinsics.checkNotNullParameter($this$toCampaignData, "<this>");
        CampaignsResponseData data = new CampaignsResponseData(false, null, null, null, 14, null);
        try {
            Number result = $this$toCampaignData.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result.intValue() == 0) {
                Number showable = $this$toCampaignData.getShowable();
                if (showable != null) {
                    // Only an exact match with VISIBLE's value counts as shown; any other number,
                    // including codes the enum does not name, counts as hidden.
                    boolean show = showable.longValue() == EntityMapper.Visibility.VISIBLE.getValue();
                    Number currentCampaignType = $this$toCampaignData.getCurrentCampaignType();
                    if (currentCampaignType != null) {
                        int currentCampaignType2 = (int) currentCampaignType.longValue();
                        EntityMapper.ListMode[] values = EntityMapper.ListMode.values();
                        int i = 0;
                        int length = values.length;
                        // A linear search ending with it null when no constant matches; the next
                        // step turns that null into NORMAL.
                        while (true) {
                            if (i >= length) {
                                it = null;
                                break;
                            }
                            EntityMapper.ListMode listMode = values[i];
                            if (listMode.getInteger() == currentCampaignType2) {
                                it = listMode;
                                break;
                            }
                            i++;
                        }
                        // An unknown current campaign type does not fail the response; it falls
                        // back to NORMAL.
                        EntityMapper.ListMode currentCampaignMode = it == null ? EntityMapper.ListMode.NORMAL : it;
                        Pair<List<Campaign>, List<Campaign>> data2;
                        if (show) {
                            Iterable campaignInfoList = $this$toCampaignData.getCampaignInfoList();
                            if (campaignInfoList == null) {
                                // The list is required only when campaigns are shown, so a hidden
                                // response may omit it.
                                throw new IllegalArgumentException("campaignInfoList is null.");
                            }
                            // The capacity is the list size when the iterable is a Collection,
                            // otherwise 10.
                            ArrayList<Pair<EntityMapper.ListMode, Campaign>> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(campaignInfoList, 10));
                            for (Object element : campaignInfoList) {
                                CampaignInfo info = (CampaignInfo) element;
                                Intrinsics.checkNotNullExpressionValue(info, "info");
                                // The format is fixed here, so every campaign date must be in the
                                // zero-padded year-month-day hour:minute:second form, or the whole
                                // response falls back to the default.
                                entries.add(toCampaignEntry(info, "yyyy-MM-dd HH:mm:ss"));
                            }
                            // Split the campaigns by their list mode
                            List<Campaign> normalCampaigns = new ArrayList<>();
                            // Two passes over the same entries keep the server's order within each
                            // list; entries whose mode is neither NORMAL nor RANKING, or is null,
                            // are dropped.
                            for (Pair<EntityMapper.ListMode, Campaign> entry : entries) {
                                if (entry.getFirst() == EntityMapper.ListMode.NORMAL) {
                                    normalCampaigns.add(entry.getSecond());
                                }
                            }
                            List<Campaign> rankingCampaigns = new ArrayList<>();
                            for (Pair<EntityMapper.ListMode, Campaign> entry : entries) {
                                if (entry.getFirst() == EntityMapper.ListMode.RANKING) {
                                    rankingCampaigns.add(entry.getSecond());
                                }
                            }
                            data2 = new Pair<>(normalCampaigns, rankingCampaigns);
                        } else {
                            data2 = new Pair<>(CollectionsKt.<Campaign>emptyList(), CollectionsKt.<Campaign>emptyList());
                        }
                        // component1 is the NORMAL list and component2 is the RANKING list,
                        // matching the order of the pair built above.
                        return new CampaignsResponseData(show, data2.component1(), data2.component2(), currentCampaignMode);
                    }
                    throw new IllegalArgumentException("currentCampaignType is null.");
                }
                throw new IllegalArgumentException("GetCampaignResponse showable is null");
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }
        return data;
    }

    /**
     * Returns (true, data) on success and (false, EMPTY) otherwise. It first builds a lookup from
     * LogSource to access data out of accessInfo. Then, for each usingData row, it pairs that
     * row's Carrier with the access data of its LogSource. Both lists are required, and a bad item
     * in either throws inside the try, so the whole result becomes the default.
     */
    public static final Pair<Boolean, AverageResponseData> toAverageResult(GetAverageResponse $this$toAverageResult) {
        Intrinsics.checkNotNullParameter($this$toAverageResult, "<this>");
        Pair<Boolean, AverageResponseData> result2 = new Pair<>(false, AverageResponseData.Companion.getEMPTY());
        try {
            Number result$iv = $this$toAverageResult.getResult();
            if (result$iv == null) {
                throw new IllegalArgumentException("GetAverageResponse result is null.");
            } else if (result$iv.intValue() == 0) {
                Long dateTime = TimeUtils.parseToMillis($this$toAverageResult.getDateTime(), "yyyy-MM-dd HH:mm:ss", null, 2, null);
                if (dateTime == null) {
                    throw new IllegalArgumentException("GetAverageResponse dateTime is null or empty or incorrect format.");
                }
                long timeStamp = dateTime.longValue();
                Iterable $this$associate$iv = $this$toAverageResult.getAccessInfo();
                if ($this$associate$iv != null) {
                    Iterable $this$associateTo$iv$iv = $this$associate$iv;
                    // The capacity is Kotlin's mapCapacity for the list size, raised to at least
                    // 16, so a 3-item list still gets 16.
                    int capacity$iv = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault($this$associate$iv, 10)), 16);
                    Map linkedHashMap = new LinkedHashMap(capacity$iv);
                    for (Object element$iv$iv : $this$associateTo$iv$iv) {
                        GetAverageAccessInfoResponse it = (GetAverageAccessInfoResponse) element$iv$iv;
                        Intrinsics.checkNotNullExpressionValue(it, "response");
                        Pair<EntityMapper.LogSource, AverageAccessData> s3 = toAccessInfoEntry(it);
                        // If two access entries share a LogSource, the later put overwrites the
                        // earlier one.
                        linkedHashMap.put(s3.getFirst(), s3.getSecond());
                    }
                    Map access = linkedHashMap;
                    Iterable $this$map$iv = $this$toAverageResult.getUsingData();
                    if ($this$map$iv != null) {
                        Iterable $this$mapTo$iv$iv = $this$map$iv;
                        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                        for (Object item$iv$iv : $this$mapTo$iv$iv) {
                            GetAverageUsingDataResponse it2 = (GetAverageUsingDataResponse) item$iv$iv;
                            Collection $this$mapTo$iv$iv$iv = destination$iv$iv;
                            Intrinsics.checkNotNullExpressionValue(it2, "response");
                            // toUsingDataEntry throws on an unknown carrier or data type, which
                            // ends the whole conversion through the catch below.
                            $this$mapTo$iv$iv$iv.add(toUsingDataEntry(it2));
                        }
                        Iterable $this$mapNotNull$iv = (List) destination$iv$iv;
                        Collection destination$iv$iv2 = new ArrayList();
                        for (Object element$iv$iv$iv : $this$mapNotNull$iv) {
                            Pair<EntityMapper.Carrier, EntityMapper.LogSource> id = (Pair) element$iv$iv$iv;
                            // access.get gives null when no accessInfo row had this LogSource; a
                            // pair for which CollectionUtils.pairOf returns null is left out of
                            // the result.
                            Pair pair = CollectionUtils.pairOf(id.getFirst(), (AverageAccessData) access.get(id.getSecond()));
                            Collection collection = destination$iv$iv2;
                            if (pair != null) {
                                collection.add(pair);
                            }
                        }
                        // MapsKt.toMap keeps the last value for a repeated key, so for two
                        // usingData rows with the same Carrier, the access data of the second row
                        // is kept.
                        result2 = new Pair<>(Boolean.TRUE, new AverageResponseData(timeStamp, MapsKt.toMap(destination$iv$iv2)));
                    } else {
                        throw new IllegalArgumentException("GetAverageResponse usingData is null.");
                    }
                } else {
                    throw new IllegalArgumentException("GetAverageResponse accessInfo is null.");
                }
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }
        return result2;
    }

    /**
     * Resolves dataType to a LogSource and then requires zoomInMax, zoomOutMax and url, checked in
     * that order, so the first missing one is the one reported. The range runs from zoomOutMax to
     * zoomInMax: for example, out 5 and in 15 give 5..15. If out is greater than in, the range is
     * empty.
     */
    public static final Pair<EntityMapper.LogSource, AverageAccessData> toAccessInfoEntry(GetAverageAccessInfoResponse $this$toAccessInfoEntry) {
        Intrinsics.checkNotNullParameter($this$toAccessInfoEntry, "<this>");
        EntityMapper.LogSource it = null;
        EntityMapper.LogSource[] values = EntityMapper.LogSource.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            EntityMapper.LogSource entry$iv = values[i];
            Integer dataType = $this$toAccessInfoEntry.getDataType();
            if (dataType != null && entry$iv.getInteger() == dataType.intValue()) {
                it = entry$iv;
                break;
            }
        }
        if (it == null) {
            throw new IllegalArgumentException(("GetAverageAccessInfoResponse dataType is null or illegal (" + $this$toAccessInfoEntry.getDataType() + ").").toString());
        }
        Number aNumber = $this$toAccessInfoEntry.getZoomInMax();
        if (aNumber != null) {
            int zoomInMax$iv = aNumber.intValue();
            Number aNumber2 = $this$toAccessInfoEntry.getZoomOutMax();
            if (aNumber2 != null) {
                int zoomOutMax$iv = aNumber2.intValue();
                String aString = $this$toAccessInfoEntry.getUrl();
                if (aString != null) {
                    return new Pair<>(it, new AverageAccessData(aString, new IntRange(zoomOutMax$iv, zoomInMax$iv)));
                }
                throw new IllegalArgumentException("GetAverageAccessInfoResponse url is null.");
            }
            throw new IllegalArgumentException("GetAverageAccessInfoResponse zoomOut is null.");
        }
        throw new IllegalArgumentException("GetAverageAccessInfoResponse zoomIn is null.");
    }

    /**
     * Resolves the carrier first and the data type second. When both codes are bad, the carrier
     * message is the one thrown. A null code never matches any constant, so it is reported as null
     * or illegal with the value printed.
     */
    public static final Pair<EntityMapper.Carrier, EntityMapper.LogSource> toUsingDataEntry(GetAverageUsingDataResponse $this$toUsingDataEntry) {
        Intrinsics.checkNotNullParameter($this$toUsingDataEntry, "<this>");
        EntityMapper.LogSource it = null;
        EntityMapper.Carrier it2 = null;
        EntityMapper.Carrier[] values = EntityMapper.Carrier.values();
        int length = values.length;
        for (int i = 0; i < length; i++) {
            EntityMapper.Carrier entry$iv = values[i];
            Integer carrierType = $this$toUsingDataEntry.getCarrierType();
            if (carrierType != null && entry$iv.getInteger() == carrierType.intValue()) {
                it2 = entry$iv;
                break;
            }
        }
        EntityMapper.Carrier carrier = it2;
        if (it2 == null) {
            throw new IllegalArgumentException(("GetAverageUsingDataResponse carrierType is null or illegal (" + $this$toUsingDataEntry.getCarrierType() + ").").toString());
        }
        // Copied so the data-type search below reuses it and it2 without touching the resolved
        // carrier.
        EntityMapper.Carrier it3 = carrier;
        for (EntityMapper.LogSource entry$iv2 : EntityMapper.LogSource.values()) {
            Integer dataType = $this$toUsingDataEntry.getDataType();
            if (dataType != null && entry$iv2.getInteger() == dataType.intValue()) {
                it = entry$iv2;
                break;
            }
        }
        if (it != null) {
            return new Pair<>(it3, it);
        }
        throw new IllegalArgumentException(("GetAverageUsingDataResponse dataType is null or illegal (" + $this$toUsingDataEntry.getDataType() + ").").toString());
    }

    /**
     * Builds the map caption data, or (false, Empty) on any failure. The checks run in this order:
     * result, areaIsView, captionList, precaution name and url, 5G legends, 256QAM icon string,
     * LTE legends, 256QAM legends. areaIsView may match any DisplayState here, unlike
     * isAreaViewValid, which accepts only VERSION. Each legend goes through toLegend, so one bad
     * legend in any list discards the whole result.
     */
    public static final Pair<Boolean, AreaMapOnMapData> toAreaCaption(GetAreaCaptionResponse $this$toAreaCaption) {
        EntityMapper.DisplayState it;
        List<AreaMapOnMapUsageGuideContentsData> legend5GMap;
        List<AreaMapOnMapUsageGuideContentsData> legendMap;
        List<AreaMapOnMapUsageGuideContentsData> legend256QAM;
        Intrinsics.checkNotNullParameter($this$toAreaCaption, "<this>");
        Pair<Boolean, AreaMapOnMapData> result = new Pair<>(false, AreaMapOnMapData.Companion.getEmpty());
        try {
            Number result$iv = $this$toAreaCaption.getResult();
            if (result$iv == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result$iv.intValue() == 0) {
                Number aNumber = $this$toAreaCaption.getAreaIsView();
                if (aNumber != null) {
                    int areaIsView$iv = aNumber.intValue();
                    EntityMapper.DisplayState[] values = EntityMapper.DisplayState.values();
                    int i2 = 0;
                    int length = values.length;
                    while (true) {
                        if (i2 >= length) {
                            it = null;
                            break;
                        }
                        EntityMapper.DisplayState displayState = values[i2];
                        if (displayState.getInteger() == areaIsView$iv) {
                            it = displayState;
                            break;
                        }
                        i2++;
                    }
                    if (it != null) {
                        String[] strArray = $this$toAreaCaption.getCaptionList();
                        // The array is copied into a list; an empty array passes the null check
                        // and gives an empty caption list.
                        List captionList$iv = strArray != null ? ArraysKt.toList(strArray) : null;
                        if (captionList$iv != null) {
                            String aString = $this$toAreaCaption.getLegendPrecautionName();
                            // Here an empty string is rejected just like null, so both precaution
                            // fields need text.
                            if (aString != null && aString.length() != 0) {
                                String aString2 = $this$toAreaCaption.getLegendPrecautionUrl();
                                if (aString2 != null && aString2.length() != 0) {
                                    AreaMapOnMapPrecautionData precaution$iv = new AreaMapOnMapPrecautionData(aString, aString2);
                                    Iterable $this$map$iv$iv = $this$toAreaCaption.getLegendFiveGList();
                                    if ($this$map$iv$iv != null) {
                                        Iterable $this$mapTo$iv$iv$iv = $this$map$iv$iv;
                                        Collection destination$iv$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv$iv, 10));
                                        for (Object item$iv$iv$iv : $this$mapTo$iv$iv$iv) {
                                            GetAreaCaptionLegendResponse it2 = (GetAreaCaptionLegendResponse) item$iv$iv$iv;
                                            Collection $this$mapTo$iv$iv$iv2 = destination$iv$iv$iv;
                                            Intrinsics.checkNotNullExpressionValue(it2, "it");
                                            $this$mapTo$iv$iv$iv2.add(toLegend(it2));
                                        }
                                        legend5GMap = (List) destination$iv$iv$iv;
                                    } else {
                                        throw new IllegalArgumentException("legendFiveGList is null.");
                                    }
                                    // The 5G guide is built before the LTE checks and is discarded
                                    // if any later check throws.
                                    AreaMapOnMapUsageGuide5GData usageGuide5G$iv = new AreaMapOnMapUsageGuide5GData(legend5GMap);
                                    String aString3 = $this$toAreaCaption.getLegend256QAMIconString();
                                    // Only null is rejected for the icon string; an empty string
                                    // is accepted.
                                    if (aString3 != null) {
                                        Iterable iterable$iv = $this$toAreaCaption.getLegendList();
                                        if (iterable$iv != null) {
                                            Iterable $this$map$iv$iv2 = iterable$iv;
                                            Collection destination$iv$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable$iv, 10));
                                            for (Object item$iv$iv$iv2 : $this$map$iv$iv2) {
                                                GetAreaCaptionLegendResponse it3 = (GetAreaCaptionLegendResponse) item$iv$iv$iv2;
                                                Collection $this$toMutableList$iv = destination$iv$iv$iv2;
                                                Intrinsics.checkNotNullExpressionValue(it3, "it");
                                                $this$toMutableList$iv.add(toLegend(it3));
                                            }
                                            legendMap = (List) destination$iv$iv$iv2;
                                        } else {
                                            throw new IllegalArgumentException("legendList is null.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("legend256QAMIconString is null.");
                                    }
                                    Iterable iterable$iv2 = $this$toAreaCaption.getLegend256QAMList();
                                    if (iterable$iv2 != null) {
                                        Iterable $this$map$iv = iterable$iv2;
                                        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable$iv2, 10));
                                        for (Object item$iv$iv : $this$map$iv) {
                                            GetAreaCaptionLegendResponse it4 = (GetAreaCaptionLegendResponse) item$iv$iv;
                                            Collection $this$toMutableList$iv3 = destination$iv$iv;
                                            Intrinsics.checkNotNullExpressionValue(it4, "it");
                                            $this$toMutableList$iv3.add(toLegend(it4));
                                        }
                                        legend256QAM = (List) destination$iv$iv;
                                        // Combines the resolved DisplayState, the captions, the
                                        // precaution, the 5G guide and an LTE guide made from the
                                        // icon string, the LTE legends and the 256QAM legends.
                                        Pair<Boolean, AreaMapOnMapData> it5 = new Pair<>(Boolean.TRUE, new AreaMapOnMapData(it, captionList$iv, precaution$iv, usageGuide5G$iv, new AreaMapOnMapUsageGuideLteData(aString3, legendMap, legend256QAM)));
                                        result = it5;
                                    } else {
                                        throw new IllegalArgumentException("legend256QAMList is null.");
                                    }
                                } else {
                                    throw new IllegalArgumentException("legendPrecautionUrl is null.");
                                }
                            } else {
                                throw new IllegalArgumentException("legendPrecautionName is null.");
                            }
                        } else {
                            throw new IllegalArgumentException("captionList is null or empty.");
                        }
                    } else {
                        throw new IllegalArgumentException("areaIsView is incorrect.");
                    }
                } else {
                    throw new IllegalArgumentException("areaIsView is null.");
                }
            }
        } catch (Exception e) {
            DebugKt.logException(e);
        }
        return result;
    }

    /**
     * Converts one legend row. Legend, short name, short unit, letter color and color must all be
     * non-null and non-empty, checked in that order, and the last constructor argument is always
     * 0.0f. It throws with no catch, so the caller's handler decides the outcome.
     */
    public static final AreaMapOnMapUsageGuideContentsData toLegend(GetAreaCaptionLegendResponse $this$toLegend) {
        int i;
        Intrinsics.checkNotNullParameter($this$toLegend, "<this>");
        String aString = $this$toLegend.getLegend();
        if (aString != null) {
            // i works as an emptiness flag: 1 for an empty legend, which skips the branch and
            // reaches the final throw, the same as a null legend.
            if (aString.length() == 0) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 0) {
                String aString2 = $this$toLegend.getLegendShortName();
                if (aString2 != null && aString2.length() != 0) {
                    String aString3 = $this$toLegend.getLegendShortUnit();
                    if (aString3 != null && aString3.length() != 0) {
                        String aString4 = $this$toLegend.getLetterColorCode();
                        if (aString4 != null && aString4.length() != 0) {
                            String aString5 = $this$toLegend.getColorCode();
                            if (aString5 != null && aString5.length() != 0) {
                                return new AreaMapOnMapUsageGuideContentsData(aString, aString2, aString3, aString4, aString5, 0.0f);
                            }
                            throw new IllegalArgumentException("colorCode is null.");
                        }
                        throw new IllegalArgumentException("letterColorCode is null.");
                    }
                    throw new IllegalArgumentException("legendShortUnit is null.");
                }
                throw new IllegalArgumentException("legendShortName is null or empty.");
            }
        }
        throw new IllegalArgumentException("legend is null.");
    }

    /**
     * Returns (true, (millis, url)) when result is 0, the date parses with the fixed pattern and
     * the url is non-empty. A non-zero result returns the default (false, (0, "")) without
     * logging, and any failed check is logged and gives the same default.
     */
    public static final Pair<Boolean, Pair<Long, String>> toDocomoShop(GetDocomoShopResponse $this$toDocomoShop) {
        Pair<Boolean, Pair<Long, String>> result;
        Intrinsics.checkNotNullParameter($this$toDocomoShop, "<this>");
        Pair<Boolean, Pair<Long, String>> result2 = new Pair<>(false, new Pair<>(0L, ""));
        try {
            Number result$iv = $this$toDocomoShop.getResult();
            if (result$iv == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result$iv.intValue() == 0) {
                Long valueOf = TimeUtils.parseToMillis($this$toDocomoShop.getDateTime(), "yyyy-MM-dd HH:mm:ss", null, 2, null);
                if (valueOf == null) {
                    throw new IllegalArgumentException("new date is null or empty or incorrect format.");
                }
                long timeStamp$iv = valueOf.longValue();
                String url$iv = $this$toDocomoShop.getUrl();
                if (url$iv == null || url$iv.length() == 0) {
                    throw new IllegalArgumentException("url is null or empty.");
                }
                result = new Pair<>(true, new Pair<>(timeStamp$iv, url$iv));
            } else {
                result = result2;
            }
            return result;
        } catch (Exception e) {
            DebugKt.logException(e);
            return result2;
        }
    }

    /**
     * Returns (true, millis, url, zoomOutMax..zoomInMax) when result is 0 and the date, url and
     * both zoom values are present. For example, zoomOutMax 10 and zoomInMax 18 give 10..18. The
     * default is (false, 0, "", -1..-1), a range holding only -1. A non-zero result returns it
     * without logging, and any failed check logs it.
     */
    public static final Quadruple<Boolean, Long, String, IntRange> toDocomoWifi(GetDocomoWifiResponse $this$toDocomoWifi) {
        Quadruple<Boolean, Long, String, IntRange> result;
        Intrinsics.checkNotNullParameter($this$toDocomoWifi, "<this>");
        Quadruple<Boolean, Long, String, IntRange> result2 = new Quadruple<>(false, 0L, "", new IntRange(-1, -1));
        try {
            Number result$iv = $this$toDocomoWifi.getResult();
            if (result$iv == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result$iv.intValue() == 0) {
                Long valueOf = TimeUtils.parseToMillis($this$toDocomoWifi.getDateTime(), "yyyy-MM-dd HH:mm:ss", null, 2, null);
                if (valueOf == null) {
                    throw new IllegalArgumentException("new date is null or empty or incorrect format.");
                }
                long timeStamp$iv = valueOf.longValue();
                String url$iv = $this$toDocomoWifi.getUrl();
                // An empty url is rejected in the same way as a null one.
                if (url$iv != null && url$iv.length() != 0) {
                    Number aNumber = $this$toDocomoWifi.getZoomInMax();
                    if (aNumber != null) {
                        int zoomIn$iv = aNumber.intValue();
                        Number aNumber2 = $this$toDocomoWifi.getZoomOutMax();
                        if (aNumber2 != null) {
                            result = new Quadruple<>(true, timeStamp$iv, url$iv, new IntRange(aNumber2.intValue(), zoomIn$iv));
                        } else {
                            throw new IllegalArgumentException("zoomOutMax is null.");
                        }
                    } else {
                        throw new IllegalArgumentException("zoomInMax is null.");
                    }
                } else {
                    throw new IllegalArgumentException("url is null or empty.");
                }
            } else {
                result = result2;
            }
            return result;
        } catch (Exception e) {
            DebugKt.logException(e);
            return result2;
        }
    }

    /**
     * Returns the server time in milliseconds, or null. A non-zero result gives null without
     * logging, and a null result or null serverTime is logged and gives null. The parse result is
     * returned unchecked, unlike the other converters, which throw when parseToMillis gives null.
     */
    public static final Long toServerTime(GetServerTimeResponse $this$toServerTime) {
        Intrinsics.checkNotNullParameter($this$toServerTime, "<this>");
        try {
            Number result = $this$toServerTime.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result.intValue() != 0) {
                return null;
            } else {
                String str = $this$toServerTime.getServerTime();
                if (str != null) {
                    return TimeUtils.parseToMillis(str, "yyyy-MM-dd HH:mm:ss", null, 2, null);
                }
                throw new IllegalArgumentException("serverTime is null.");
            }
        } catch (Exception e) {
            DebugKt.logException(e);
            return null;
        }
    }

    /**
     * Builds a dialog from notice fields with the caller's date pattern. A null field in the order
     * date, title, subtitle, body, note, url throws at the first one missing. There is no catch
     * here, so toNoticeData's handler turns a failure into its default.
     */
    public static final DialogArgument toDialogNotice(DialogInfo $this$toDialogNotice, String dateFormat) {
        Intrinsics.checkNotNullParameter($this$toDialogNotice, "<this>");
        Intrinsics.checkNotNullParameter(dateFormat, "format");
        Long dateTime = TimeUtils.parseToMillis($this$toDialogNotice.getDateTime(), dateFormat, null, 2, null);
        if (dateTime == null) {
            throw new IllegalArgumentException("new date is null or empty or incorrect format.");
        }
        String title = $this$toDialogNotice.getTitle();
        if (title == null) {
            throw new IllegalArgumentException("title is null.");
        }
        String subtitle = $this$toDialogNotice.getSubtitle();
        if (subtitle == null) {
            throw new IllegalArgumentException("subtitle is null.");
        }
        String body = $this$toDialogNotice.getBody();
        if (body == null) {
            throw new IllegalArgumentException("body is null.");
        }
        String note = $this$toDialogNotice.getNote();
        if (note == null) {
            throw new IllegalArgumentException("note is null.");
        }
        String url = $this$toDialogNotice.getUrl();
        if (url == null) {
            throw new IllegalArgumentException("url is null.");
        }
        return new DialogArgument(dateTime.longValue(), title, subtitle, body, note, url, null, null, 192, null);
    }

    /**
     * Returns a triple of the menu URL item, the notice dialog and the campaign item. The checks
     * run in this order: url, dialogShowable, campaignShowable. A visible dialog needs a
     * convertible dialogInfo, while a hidden one gets an all-default DialogArgument. The campaign
     * item carries a url only when the campaign is visible; otherwise it holds null and false. Any
     * failure, including in the dialog, returns the default triple built before the try.
     */
    public static final Triple<SubMenuItemData, NoticeResponseData, SubMenuItemData> toNoticeData(GetNoticesResponse $this$toNoticeData) {
        DialogArgument obj;
        String obj2 = null;
        Intrinsics.checkNotNullParameter($this$toNoticeData, "<this>");
        // The default is returned untouched both for a non-zero result and after any caught
        // exception.
        Triple<SubMenuItemData, NoticeResponseData, SubMenuItemData> data = new Triple<>(new SubMenuItemData(null, false, 3, null), new NoticeResponseData(false, null, 3, null), new SubMenuItemData(null, false, 3, null));
        try {
            Number result = $this$toNoticeData.getResult();
            if (result == null) {
                throw new IllegalArgumentException("result is null.");
            } else if (result.intValue() == 0) {
                String aString = $this$toNoticeData.getUrl();
                if (aString != null) {
                    SubMenuItemData url = new SubMenuItemData(aString, true);
                    Number number = $this$toNoticeData.getDialogShowable();
                    if (number != null) {
                        // Only VISIBLE's exact value shows the dialog; any other number hides it.
                        boolean show = number.longValue() == EntityMapper.Visibility.VISIBLE.getValue();
                        if (show) {
                            DialogInfo it = $this$toNoticeData.getDialogInfo();
                            // When the dialog is visible, a null dialogInfo throws here, and the
                            // catch turns that into the default triple.
                            Intrinsics.checkNotNullExpressionValue(it, "this.dialogInfo");
                            obj = toDialogNotice(it, "yyyy-MM-dd HH:mm:ss");
                        } else {
                            obj = new DialogArgument(0L, null, null, null, null, null, null, null, 255, null);
                        }
                        NoticeResponseData dialog = new NoticeResponseData(show, obj);
                        Number number2 = $this$toNoticeData.getCampaignShowable();
                        if (number2 != null) {
                            boolean show2 = number2.longValue() == EntityMapper.Visibility.VISIBLE.getValue();
                            // The campaign url is required only when the campaign is shown; a
                            // hidden campaign skips the lookup and leaves obj2 null.
                            if (show2) {
                                String aString2 = $this$toNoticeData.getCampaignInfo().getUrl();
                                if (aString2 != null) {
                                    obj2 = aString2;
                                } else {
                                    throw new IllegalArgumentException("campaign url is null.");
                                }
                            }
                            // data is reassigned only at this final step, so a throw at any
                            // earlier point leaves the whole default triple in place.
                            data = new Triple<>(url, dialog, new SubMenuItemData(obj2, show2));
                        } else {
                            throw new IllegalArgumentException("campaignShowable is null.");
                        }
                    } else {
                        throw new IllegalArgumentException("dialogShowable is null.");
                    }
                } else {
                    throw new IllegalArgumentException("url is null.");
                }
            }
        } catch (Exception e) {
            // Logging is the only handling; the caller cannot tell a logged failure from a
            // non-zero result except by the default values.
            DebugKt.logException(e);
        }
        return data;
    }
}
