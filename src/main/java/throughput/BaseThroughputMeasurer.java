/*
 * Measures download and upload throughput against server-supplied settings and records each run
 * through a ResultRepository. A measureDownload or measureUpload call builds one reactive chain:
 * it may first insert a session row, then checks VPN state, required counts and server agreement,
 * runs the Downloader or the chosen Uploader, turns the loader result into a MeasureResult, adds
 * calculator statistics on success, and writes that result before closing the session. While a
 * transfer runs, two PublishSubjects turn per-sample details and section timings into repository
 * writes and pass each write's result to the caller's observers. When both directions are
 * required, the download must run first: it keeps its result code in measureState and leaves the
 * session open, and the later upload is allowed only if that code is SUCCESS.
 */
package throughput;

import static app.measure.MeasureMode.MEASURE;
import static app.measure.ResultCode.FAILURE;
import static app.measure.ResultCode.NOT_MEASURE;
import static app.measure.ResultCode.SERVER_NOT_AGREE;
import static app.measure.ResultCode.SERVER_SETTING_ACQUISITION_ERROR;
import static app.measure.ResultCode.SESSION_ERROR;
import static app.measure.ResultCode.SUCCESS;
import static app.measure.ResultCode.VPN_MEASUREMENT_ERROR;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import app.api.ResultRepository;
import app.areainfo.convert2.NetworkException;
import app.areainfo.convert2.TransferEvent;
import app.config.StateListener;
import app.crypto2.ItemProvider;
import app.measure.Direction;
import app.measure.MeasureMode;
import app.measure.ResultCode;
import app.model.Arguments;
import app.model.ClientData;
import app.model.TelecomDataKt;
import app.model.ThroughputErrorData;
import app.model.ThroughputSettingData;
import app.signal.CnnData;
import app.signal.LocationData;
import app.state.TransferData;
import app.throughput.ThroughputCalculator;
import app.throughput.ThroughputDetail;
import app.throughput.ThroughputTotals;
import app.util.Clock;
import app.util.DebugKt;
import app.util.SystemClockSource;
import app.util.Wrapper;

import throughput.BaseThroughputMeasurer.Companion.TransferType;
import throughput.Loader.LoaderResult;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Subclasses reach the repository, item collector and client data only through the protected final
 * getters below, because the whole measurement chain is private.
 */
public abstract class BaseThroughputMeasurer<I1, I2, O>
    implements ThroughputMeasurer<I1, I2, O> {

  /**
   * Prefix for every log message and for the IllegalStateException messages raised when an insert
   * reports false.
   */
  private final String tag;
  private final ResultRepository<I1, I2, O> repository;
  private final Downloader downloader;
  /**
   * Indexed by repository.getCount() both when an upload starts and in cancel, so that count must
   * be a valid index into this list.
   */
  private final List<Uploader> uploaders;
  /**
   * Each direction has its own calculator; the measure methods set its throughput id before
   * building the chain, and collectTrafficData reads its statistics after a successful run.
   */
  private final ThroughputCalculator downloadCalculator;
  private final ThroughputCalculator uploadCalculator;
  /**
   * Source of the item lists that collectSections saves at each section boundary.
   */
  private final ItemProvider collector;
  private final ClientData clientData;
  /**
   * Clock that supplies the wall time stamped on session inserts, RAT saves and session deletion.
   */
  private final Clock locationSource;
  /**
   * Result code of the last download run while the upload count is 1, read by confirmDownloaded.
   * It is an ordinary field shared by every chain built on this instance, so the download and
   * upload of one pair must run on the same measurer.
   */
  private ResultCode measureState;

  public BaseThroughputMeasurer(String tag,
      ResultRepository<I1, I2, O> repo,
      Downloader downloader,
      List<? extends Uploader> uploaders,
      ThroughputCalculator downloadCalculator,
      ThroughputCalculator uploadCalculator,
      ItemProvider collector,
      ClientData clientData) {
    // Delegates with a SystemClockSource, so every timestamp comes from the system clock.
    this(tag, repo, downloader, uploaders, downloadCalculator, uploadCalculator, collector,
        clientData, new SystemClockSource());
  }

  /**
   * Every collaborator must be non-null; tag is not checked. The unchecked cast is needed because
   * the field is List<Uploader>, and this class only reads the list through get.
   */
  @SuppressWarnings("unchecked")
  public BaseThroughputMeasurer(String tag,
      ResultRepository<I1, I2, O> repo,
      Downloader downloader,
      List<? extends Uploader> uploaders,
      ThroughputCalculator downloadCalculator,
      ThroughputCalculator uploadCalculator,
      ItemProvider collector,
      ClientData clientData,
      Clock to) {
    super();
    this.tag = tag;
    this.repository = Objects.requireNonNull(repo);
    this.downloader = Objects.requireNonNull(downloader);
    this.uploaders = (List<Uploader>) Objects.requireNonNull(uploaders);
    this.downloadCalculator = Objects.requireNonNull(downloadCalculator);
    this.uploadCalculator = Objects.requireNonNull(uploadCalculator);
    this.collector = Objects.requireNonNull(collector);
    this.clientData = Objects.requireNonNull(clientData);
    this.locationSource = Objects.requireNonNull(to);
    // Starting from NOT_MEASURE means an upload that needs a prior download is refused until a
    // download on this instance has stored SUCCESS.
    this.measureState = NOT_MEASURE;
  }

  /**
   * Delegates entirely to the repository's running flag; this class keeps no running state of its
   * own.
   */
  @Override public boolean isRunning() {
    return repository.isRunning();
  }

  @Override public Completable updateLocation(String throughputId,
      LocationData location) {

    Objects.requireNonNull(throughputId);
    Objects.requireNonNull(location);

    // The saved count is only logged; the caller gets a Completable that completes or fails with
    // the save.
    return repository.saveLocationResult(throughputId, location)
        .doOnSuccess(it -> DebugKt.logMessage(tag, "update count=" + it))
        .ignoreElement();
  }

  @Override public Single<kotlin.Pair<O, ThroughputSettingData>> getSetting(
      Arguments<I1, I2> arguments) {

    Objects.requireNonNull(arguments);

    // Without error arguments a failed load passes straight through; with them, handleSettingError
    // first records a failed session row for those arguments and then re-raises the error.
    I2 errorArguments = arguments.getError();
    if (errorArguments == null) {
      return repository.loadResults(arguments.getApi());
    } else {
      return repository.loadResults(arguments.getApi())
          .onErrorResumeNext(it -> handleSettingError(this, errorArguments, it)); }
  }

  @Override public void cancel() {
    // Cancels the uploader at the current repository count, the same index runMeasurement uses to
    // start an upload; a count outside the list makes get throw IndexOutOfBoundsException.
    uploaders.get(repository.getCount()).cancel();
  }

  @Override public StateListener getStateListener() {
    // A new listener is returned on each call; each onChanged pushes the connection data into the
    // repository settings, which confirmAgreement, collectSections and insertSetting later read.
    return new StateListener() {
      @Override public void onChanged(CnnData cnnData) {
        Objects.requireNonNull(cnnData);
        repository.updateSettings(cnnData);
      }
    };
  }

  @Override public Single<Boolean> measureUpload(TransferData<Integer> required,
      String throughputId,
      int regionId,
      int repeats,
      ThroughputSettingData setting,
      LocationData location,
      Observer<Long> detailObserver,
      Observer<Integer> ratObserver) {

    Objects.requireNonNull(required);
    Objects.requireNonNull(throughputId);
    Objects.requireNonNull(setting);
    Objects.requireNonNull(detailObserver);
    Objects.requireNonNull(ratObserver);

    TransferType transferType = TransferType.UP;
    // A null upload section throws NullPointerException here, before any chain is built, whereas
    // isUploadMeasurable treats it as not agreed.
    boolean agreed = Objects.requireNonNull(setting.getUpload()).isRun();
    ThroughputCalculator calculator = uploadCalculator;
    // The upload calculator is a single shared instance, so this id replaces the one set by the
    // previous upload call.
    calculator.setThroughputId(throughputId);

    return measure(required, transferType, agreed,
        throughputId, regionId, repeats, setting, location, calculator, detailObserver, ratObserver);
  }

  @Override public boolean isUploadMeasurable(TransferData<Integer> required,
      ThroughputSettingData setting) {

    Objects.requireNonNull(required);
    Objects.requireNonNull(setting);

    // Runs the same checks as the chain, synchronously and without touching the database, and it
    // reads measureState. Example: VPN off, download count 0, upload count 1 and run flag true
    // give SUCCESS, so true.
    return confirmAgreement(required, TransferType.UP,
        Optional.ofNullable(setting.getUpload()).map(ThroughputSettingData.Upload::isRun).orElse(false))
        == SUCCESS;
  }

  @Override public Single<Boolean> measureDownload(TransferData<Integer> required,
      String throughputId,
      int regionId,
      int repeats,
      ThroughputSettingData setting,
      LocationData location,
      Observer<Long> detailObserver,
      Observer<Integer> ratObserver) {

    Objects.requireNonNull(required);
    Objects.requireNonNull(throughputId);
    Objects.requireNonNull(setting);
    Objects.requireNonNull(detailObserver);
    Objects.requireNonNull(ratObserver);

    TransferType transferType = TransferType.DOWN;
    // A null download section throws NullPointerException here, before any chain is built.
    boolean agreed = Objects.requireNonNull(setting.getDownload()).isRun();
    ThroughputCalculator calculator = downloadCalculator;
    calculator.setThroughputId(throughputId);

    return measure(required, transferType, agreed,
        throughputId, regionId, repeats, setting, location, calculator, detailObserver, ratObserver);
  }

  protected final ClientData getClientData() {
    return clientData;
  }

  protected final ItemProvider getCollector() {
    return collector;
  }

  protected final ResultRepository<I1, I2, O> getRepository() {
    return repository;
  }

  /**
   * Checks run in a fixed order and the first match wins: VPN, then a zero count for this
   * direction, then the server's run flag, then the prior-download rule. Example: VPN on with
   * upload not agreed yields VPN_MEASUREMENT_ERROR, not SERVER_NOT_AGREE. Only SUCCESS lets
   * runMeasurement start a transfer.
   */
  private ResultCode confirmAgreement(TransferData<Integer> required,
      TransferType transferType, boolean agreed) {
    ResultCode agreement;

    if (repository.getSettings().getVpn()) {
      DebugKt.logMessage(tag, "is vpn.");
      agreement = VPN_MEASUREMENT_ERROR;
    } else if (((transferType == TransferType.DOWN)
           && Objects.requireNonNull(required.getDownload()) == 0)
        || ((transferType == TransferType.UP)
           && Objects.requireNonNull(required.getUpload()) == 0)) {
      // A required count of 0 means this direction is skipped and recorded as NOT_MEASURE; thanks
      // to short-circuiting, only this direction's count is read here.
      DebugKt.logMessage(tag, "required " + required + " from " + transferType + ".");
      agreement = NOT_MEASURE;
    } else if (!agreed) {
      DebugKt.logMessage(tag, "required " + required + " from " + transferType
          + " not agreed.");
      agreement = SERVER_NOT_AGREE;
    } else if (!confirmDownloaded(required, transferType)) {
      DebugKt.logMessage(tag, "required both from upload, download failed.");
      // Reached only for an upload when both counts are 1 and the earlier download did not leave
      // SUCCESS in measureState.
      agreement = NOT_MEASURE;
    } else {
      agreement = SUCCESS; }

        return agreement;
  }

  // When both directions are required, the upload only runs after a successful download.
  private boolean confirmDownloaded(TransferData<Integer> required,
      TransferType transferType) {
    // True in every case except an upload with both counts equal to 1, which then depends on
    // measureState. Example: counts 1 and 1, UP, after a FAILURE download gives false.
    return !((Objects.requireNonNull(required.getDownload()) == 1)
        && (Objects.requireNonNull(required.getUpload()) == 1)
        && (transferType == TransferType.UP))
        || (measureState == SUCCESS);
  }

  // Missing values are replaced by -1 here and turned into null in applyCollected.
  private Single<MeasureResult> collectTrafficData(
      ThroughputCalculator calculator, MeasureResult resultData) {

    // Zip hands the combiner an Object[] in list order, so applyCollected reads average, max, min,
    // median and ratio from indexes 0 to 4. The ratio gets no -1 default and is passed through as
    // the calculator gives it. If any source fails, zip fails and the error reaches the caller of
    // measure, since calculateOnSuccess runs after onErrorReturn.
    return Single.zip(Arrays.asList(
        calculator.averageThroughput()
            .defaultIfEmpty(-1L)
            .switchIfEmpty(Single.just(-1L))
            .map(BaseThroughputMeasurer::toTrafficDecimal),
        calculator.maxThroughput()
            .defaultIfEmpty(-1L)
            .switchIfEmpty(Single.just(-1L))
            .map(BaseThroughputMeasurer::toTimeDecimal),
        calculator.minThroughput()
            .defaultIfEmpty(-1L)
            .switchIfEmpty(Single.just(-1L))
            .map(BaseThroughputMeasurer::toCountDecimal),
        calculator.medianThroughput()
            .defaultIfEmpty(-1L)
            .switchIfEmpty(Single.just(-1L))
            .map(BaseThroughputMeasurer::toMaxDecimal),
        calculator.occupancyRatio()
            .map(BaseThroughputMeasurer::toRatioDecimal)
    ), array -> applyCollected(resultData, array));
  }

  /**
   * All five converters do the same thing, wrapping the value in a new BigDecimal; they differ
   * only in name.
   */
  private static BigDecimal toTimeDecimal(Long it) {
    return new BigDecimal(it);
  }

  /**
   * BigDecimal(double) keeps the exact binary value, so doubleValue in applyCollected gives back
   * the same double.
   */
  private static BigDecimal toRatioDecimal(Double it) {
    return new BigDecimal(it);
  }

  private static BigDecimal toMaxDecimal(Long it) {
    return new BigDecimal(it);
  }

  private static BigDecimal toCountDecimal(Long it) {
    return new BigDecimal(it);
  }

  private static BigDecimal toTrafficDecimal(Long it) {
    return new BigDecimal(it);
  }

  /**
   * Any negative figure, not only the -1 default, is stored as null, while zero is kept. The ratio
   * is stored as is, even if negative. It mutates and returns the same MeasureResult that
   * buildResult created.
   */
  private static MeasureResult applyCollected(MeasureResult resultData, Object[] array) {
    Long average = ((BigDecimal) array[0]).longValue();
    if (average < 0) {
      average = null;
    }
    Long max = ((BigDecimal) array[1]).longValue();
    if (max < 0) {
      max = null;
    }
    Long min = ((BigDecimal) array[2]).longValue();
    if (min < 0) {
      min = null;
    }
    Long med = ((BigDecimal) array[3]).longValue();
    if (med < 0) {
      med = null;
    }
    double ratio = ((BigDecimal) array[4]).doubleValue();
    resultData.setAverage(average);
    resultData.setMax(max);
    resultData.setMin(min);
    resultData.setMedian(med);
    resultData.setRatOccupancy(ratio);
    return resultData;
  }

  /**
   * Decides whether this call inserts the session row. Because && binds tighter than ||, it is
   * true for a download whose count is 1, and for an upload whose count is 1 only when the
   * download count is not 1. Example: counts 1 and 1 insert for DOWN and not for UP, which writes
   * into the download's row; counts of 2 never insert.
   */
  private boolean isConfirmable(
      TransferData<Integer> required, TransferType transferType) {
    return ((Objects.requireNonNull(required.getDownload()) == 1)
        && (Objects.requireNonNull(required.getUpload()) == 1)
        && (transferType == TransferType.DOWN))
        || ((Objects.requireNonNull(required.getDownload()) != 1)
        || (Objects.requireNonNull(required.getUpload()) != 1)
        || (transferType != TransferType.UP))
        && (((Objects.requireNonNull(required.getDownload()) == 1)
        && (transferType == TransferType.DOWN))
        || ((Objects.requireNonNull(required.getUpload()) == 1)
        && (transferType == TransferType.UP)));
  }

  /**
   * The subscription is made before the subject is handed to the loader, because a PublishSubject
   * drops items sent while nobody is subscribed. concatMapSingle queues one record at a time in
   * arrival order and passes each result, and the subject's completion or error, to the caller's
   * observer.
   */
  private io.reactivex.subjects.PublishSubject<ThroughputDetail> createDetailSubject(TransferType transferType, String throughputId,
      Observer<Long> observer) {
    io.reactivex.subjects.PublishSubject<ThroughputDetail> detailSubject = io.reactivex.subjects.PublishSubject.create();
    detailSubject.concatMapSingle(it -> toDetailSingle(transferType, this, throughputId, it))
        .subscribe(observer);
    return detailSubject;
  }

  /**
   * Maps the transfer type to the repository Direction and queues one record holding a single
   * sample's traffic, timestamp and section.
   */
  private static SingleSource<Long> toDetailSingle(TransferType transferType, BaseThroughputMeasurer<?, ?, ?> this0,
      String uuid, ThroughputDetail detail) {
    TransferType from = Objects.requireNonNull(transferType);
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String throughputId = Objects.requireNonNull(uuid);
    ThroughputDetail it = Objects.requireNonNull(detail);
    Direction direction = from == TransferType.DOWN
        ? Direction.DOWNLOAD : Direction.UPLOAD;
    return measurer.getRepository()
        .queueRecord(throughputId, it.getTraffic(), it.getTimestamp(), direction, it.getSection());
  }

  /**
   * Three paths: an upload saves its result and then ends the session; a download while the upload
   * count is 1 updates the row, remembers its code in measureState and leaves the session open for
   * the upload; any other download updates the row and ends the session.
   */
  private Single<Boolean> updateRecord(TransferData<Integer> required,
      TransferType from, String throughputId, MeasureResult result) {
    Single<Boolean> completable;
    if (from == TransferType.UP) {
      completable = updateUploadRow(throughputId, result)
          .flatMap(it -> finishUpload(this, throughputId, it));
    } else if ((from == TransferType.DOWN)
        && (Objects.requireNonNull(required.getUpload()) == 1)) {
      // Set before the update is subscribed, so the code is kept even if the update later fails.
      measureState = result.getResult();
      return updateDownloadRow(throughputId, result);
    } else {
      completable = updateDownloadRow(throughputId, result)
          .flatMap(it -> finishDownload(this, throughputId, it));
    }
    return completable;
  }

  /**
   * The saved flag is only null-checked, so the session is ended whether the save returned true or
   * false.
   */
  private static SingleSource<Boolean> finishUpload(BaseThroughputMeasurer<?, ?, ?> this0, String throughputId,
      Boolean it) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    Boolean result = Objects.requireNonNull(it);
    return measurer.markFinished(uuid);
  }

  /**
   * Same as finishUpload: the session is ended whatever the update's Boolean was.
   */
  private static SingleSource<Boolean> finishDownload(BaseThroughputMeasurer<?, ?, ?> this0, String throughputId,
      Boolean it) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    Boolean result = Objects.requireNonNull(it);
    return measurer.markFinished(uuid);
  }

  /**
   * On subscription the steps run strictly in order: insert or skip, the agreement check, the
   * transfer, then the write. The agreement is computed in fromCallable, so measureState is read
   * when the chain reaches that step, not when measure is called.
   */
  private Single<Boolean> measure(TransferData<Integer> required,
      TransferType transferType, boolean agreed,
      String throughputId, int regionId, int repeats, ThroughputSettingData setting, LocationData location,
      ThroughputCalculator calculator,
      Observer<Long> detailObserver,
      Observer<Integer> ratObserver) {
    BaseThroughputMeasurer<I1, I2, O> this0 = this;
    // The location is not null-checked by the measure methods; it travels in a Wrapper to
    // insertSetting.
    return setUpOrIgnore(required, transferType, throughputId, regionId, repeats, setting, new Wrapper<>(location))
        .andThen(Single.fromCallable(() -> confirmAgreementFrom(this0, required, transferType, agreed)))
        .flatMap(confirmed -> runMeasurement(
            transferType, setting, this0, throughputId, detailObserver, ratObserver, calculator, confirmed))
        .flatMap(it -> updateAfterResult(this0, required, transferType, throughputId, it));
  }

  /**
   * Only a SUCCESS agreement starts a transfer. Both subjects are created anew for each run, so
   * every transfer gets its own record and timing pipelines.
   */
  private static SingleSource<MeasureResult> runMeasurement(
      TransferType transferType,
      ThroughputSettingData setting,
      BaseThroughputMeasurer<?, ?, ?> this0,
      String throughputId,
      Observer<Long> detailObserver,
      Observer<Integer> ratObserver,
      ThroughputCalculator calculator,
      ResultCode confirmed) {
    TransferType from = Objects.requireNonNull(transferType);
    ThroughputSettingData settingData = Objects.requireNonNull(setting);
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    Observer<Long> detailSubject = Objects.requireNonNull(detailObserver);
    Observer<Integer> collectionSubject = Objects.requireNonNull(ratObserver);
    ThroughputCalculator calcLocal = Objects.requireNonNull(calculator);
    ResultCode result = Objects.requireNonNull(confirmed);
    Single<MeasureResult> resultSingle;
    if (result == SUCCESS) {
      Single<LoaderResult> loaderResultSingle;
      io.reactivex.functions.Function<LoaderResult, kotlin.Pair<TransferType, LoaderResult>> f;

      if (from == TransferType.DOWN) {
        ThroughputSettingData.Download settings = settingData.getDownload();
        f = loaderResult -> toDownloadPair(from, loaderResult);
        loaderResultSingle = measurer.downloader.download(settings.getSession(),
            settings.getWarmUp(),
            settings.getThreshold(),
            settings.getUrls(),
            measurer.createDetailSubject(from, uuid, detailSubject),
            measurer.collectTimings(from, uuid, collectionSubject));
      } else {
        ThroughputSettingData.Upload settings = settingData.getUpload();
        f = loaderResult -> toUploadPair(from, loaderResult);
        // The uploader is chosen by the repository count, the same index cancel uses, so cancel
        // reaches this uploader as long as the count has not changed.
        loaderResultSingle = measurer.uploaders.get(measurer.getRepository()
                .getCount())
            .upload(settings.getSession(),
                settings.getWarmUp(),
                settings.getThreshold(),
                settings.getUrls(),
                measurer.createDetailSubject(from, uuid, detailSubject),
                measurer.collectTimings(from, uuid, collectionSubject));
      }

      // onErrorReturn sits after the loader, the sample count and buildResult, so their errors
      // become a FAILURE or SESSION_ERROR result that is still written; it sits before
      // calculateOnSuccess, so calculator errors fail the whole chain.
      resultSingle = loaderResultSingle
          .map(f)
          .flatMap(pair -> recordMeasurement(measurer, uuid, pair))
          .onErrorReturn(BaseThroughputMeasurer::toErrorResult)
          .flatMap(result2 -> calculateOnSuccess(measurer, calcLocal, result2));
    } else {
      // A refused run still reaches updateRecord, so its code, with null figures and ratio 0, is
      // written to the row.
      resultSingle = Single.just(new MeasureResult(result, null, null, null, null,
          null, null, null, 0d));
    }
    return resultSingle;
  }

  /**
   * Only a ConnectException maps to SESSION_ERROR; every other throwable becomes FAILURE, with
   * null figures and ratio 0.
   */
  private static MeasureResult toErrorResult(Throwable it) {
    Throwable throwable = Objects.requireNonNull(it);
    DebugKt.logThrowable(throwable);
    return new MeasureResult(
        (throwable instanceof ConnectException) ? SESSION_ERROR
            : FAILURE, null, null, null, null,
        null, null, null, 0d);
  }

  /**
   * Statistics are read only for a SUCCESS result; any other result passes through unchanged with
   * its null or zero figures.
   */
  private static SingleSource<MeasureResult> calculateOnSuccess(BaseThroughputMeasurer<?, ?, ?> this0,
      ThroughputCalculator calculator, MeasureResult result) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    ThroughputCalculator calcLocal = Objects.requireNonNull(calculator);
    MeasureResult result2 = Objects.requireNonNull(result);
    Single<MeasureResult> resultSingle;
    if (result2.getResult() == SUCCESS) {
      resultSingle = measurer.collectTrafficData(calcLocal, result2);
    } else {
      resultSingle = Single.just(result2);
    }
    return resultSingle;
  }

  /**
   * Pairs the loader result with its direction so recordMeasurement can choose the Direction and
   * buildResult the log label.
   */
  private static kotlin.Pair<TransferType, LoaderResult> toDownloadPair(TransferType it, LoaderResult loaderResult) {
    return new kotlin.Pair<>(it, loaderResult);
  }

  private static kotlin.Pair<TransferType, LoaderResult> toUploadPair(TransferType it, LoaderResult loaderResult) {
    return new kotlin.Pair<>(it, loaderResult);
  }

  /**
   * Counts the samples already stored for this id and direction in MEASURE mode, then builds the
   * result from the loader totals.
   */
  private static SingleSource<MeasureResult> recordMeasurement(
      BaseThroughputMeasurer<?, ?, ?> this0, String throughputId, kotlin.Pair<TransferType, LoaderResult> it) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    kotlin.Pair<TransferType, LoaderResult> _tmp = it;
    TransferType transferType = _tmp.component1();
    LoaderResult loaderResult = _tmp.component2();
    TransferType from = Objects.requireNonNull(transferType);
    LoaderResult result = Objects.requireNonNull(loaderResult);
    // The value returned by countStoredSamples becomes dataCount in a successful result.
    return measurer.getRepository()
        .countStoredSamples(uuid, from == TransferType.DOWN
            ? Direction.DOWNLOAD : Direction.UPLOAD, MEASURE)
        .map(duration -> buildResultFrom(measurer, from, result, duration));
  }

  private static MeasureResult buildResultFrom(BaseThroughputMeasurer<?, ?, ?> this0,
      TransferType it, LoaderResult loaderResult, Integer duration) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    TransferType from = Objects.requireNonNull(it);
    LoaderResult result = Objects.requireNonNull(loaderResult);
    int time = Objects.requireNonNull(duration);
    return measurer.buildResult(from, result, time);
  }

  /**
   * Bridge from the flatMap lambda to updateRecord; it only null-checks its arguments.
   */
  private static SingleSource<Boolean> updateAfterResult(BaseThroughputMeasurer<?, ?, ?> this0,
      TransferData<Integer> required, TransferType from,
      String throughputId, MeasureResult result) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    TransferData<Integer> requiredTransfers = Objects.requireNonNull(required);
    TransferType settings = Objects.requireNonNull(from);
    String uuid = Objects.requireNonNull(throughputId);
    MeasureResult result2 = Objects.requireNonNull(result);
    return measurer.updateRecord(requiredTransfers, settings, uuid, result2);
  }

  /**
   * Runs inside fromCallable, so a NullPointerException from a missing required count becomes an
   * error of the chain rather than a throw from measure.
   */
  private static ResultCode confirmAgreementFrom(BaseThroughputMeasurer<?, ?, ?> this_,
      TransferData<Integer> required, TransferType transferType, boolean agreed) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this_);
    TransferData<Integer> requiredParams = Objects.requireNonNull(required);
    TransferType from = Objects.requireNonNull(transferType);
    return measurer.confirmAgreement(requiredParams, from, agreed);
  }

  // Records the failed setting acquisition, then passes the original error on.
  private static <T, R> SingleSource<R> handleSettingError(BaseThroughputMeasurer<?, T, ?> this_, T it,
      Throwable throwable) {
    // A NetworkException is recorded as SERVER_NOT_AGREE and any other error as
    // SERVER_SETTING_ACQUISITION_ERROR. If the insert itself fails, its error replaces the
    // original, because andThen then never subscribes to Single.error.
    BaseThroughputMeasurer<?, T, ?> measurer = Objects.requireNonNull(this_);
    T errorArguments = Objects.requireNonNull(it);
    Throwable exception = Objects.requireNonNull(throwable);
    ResultCode errorState = (exception instanceof NetworkException)
        ? ResultCode.SERVER_NOT_AGREE
        : SERVER_SETTING_ACQUISITION_ERROR;
    return measurer.insertPreSetting(errorArguments, errorState).andThen(Single.<R>error(exception));
  }

  /**
   * The row is built from the repository's query data for the error arguments, with null setting
   * data, the given result code and false as the last flag, where insertSetting passes true; a
   * save that returns false becomes an IllegalStateException.
   */
  private Completable insertPreSetting(I2 o,
      ResultCode result) {
    ThroughputErrorData errorData = repository.getQuery(o);

    return getRepository().saveSession(errorData.getThroughputId(),
          locationSource.wallTimeMillis(),
          errorData.getThresholdType(),
          errorData.getMeasureType(),
          errorData.getTelecomData(),
          null,
          errorData.getLocation(),
          getClientData(),
          result,
          false)
        .map(it -> {
          if (!it) {
            String message = tag + " database insert error data error.";
            throw new IllegalStateException(message);
          }
          return it;
        }).ignoreElement();
  }

  /**
   * Each section the loader emits becomes one saved item list, and concatMap keeps them in
   * emission order. As with the detail subject, the subscription exists before the subject is
   * handed out, and each saved count goes to the caller's observer.
   */
  private io.reactivex.subjects.PublishSubject<MeasureMode> collectTimings(TransferType transferType, String throughputId,
      Observer<Integer> collectionSubject) {
    io.reactivex.subjects.PublishSubject<MeasureMode> sections = io.reactivex.subjects.PublishSubject.create();
    BaseThroughputMeasurer<I1, I2, O> this0 = this;
    sections.map(section -> toTiming(transferType, section))
        .concatMap(timing -> collectSections(this0, timing))
        .concatMap(tuple -> sendTimingCollections(this0, throughputId, tuple))
        .subscribe(collectionSubject);
    return sections;
  }

  /**
   * WARM_UP marks the start event; every other mode, MEASURE included, maps to the end event of
   * that direction.
   */
  private static TransferEvent toTiming(TransferType transferType, MeasureMode section) {
    if (transferType == TransferType.DOWN) {
      return section == MeasureMode.WARM_UP
          ? TransferEvent.DOWNLOAD_START : TransferEvent.DOWNLOAD_END;
    } else {
      return section == MeasureMode.WARM_UP
          ? TransferEvent.UPLOAD_START : TransferEvent.UPLOAD_END;
    }
  }

  /**
   * Items are fetched with the repository's current settings; a failed fetch is replaced by an
   * empty list, so a timing row is still saved, only without items.
   */
  @SuppressWarnings("rawtypes")
  private static ObservableSource<kotlin.Pair<TransferEvent, List>> collectSections(BaseThroughputMeasurer<?, ?, ?> this_,
      TransferEvent timing) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this_);
    TransferEvent transferEvent = Objects.requireNonNull(timing);
    ItemProvider collector = measurer.getCollector();
    return collector.fetchItems(measurer
        .getRepository()
        .getSettings(), 1000L)
        .onErrorReturnItem(Collections.emptyList())
        .doOnError(BaseThroughputMeasurer::logError)
        .flatMapObservable(collection -> Observable.just(new kotlin.Pair<TransferEvent, List>(transferEvent, collection)));
  }

  private static void logError(Throwable it) {
    DebugKt.logThrowable(it);
  }

  @SuppressWarnings("rawtypes")
  private static ObservableSource<Integer> sendTimingCollections(BaseThroughputMeasurer<?, ?, ?> this0,
      String throughputId, kotlin.Pair<TransferEvent, List> it) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    kotlin.Pair<TransferEvent, List> tuple = it;
    TransferEvent transferEvent = tuple.component1();
    List collections = tuple.component2();
    TransferEvent e = Objects.requireNonNull(transferEvent);
    List<app.state.RatCollectionData> collectionList = Objects.requireNonNull(collections);
    return measurer.getRepository().saveRatResult(
        uuid,
        e,
        collectionList,
        measurer.locationSource.wallTimeMillis()
    ).flatMapObservable(BaseThroughputMeasurer::wrapCount);
  }

  private static ObservableSource<Integer> wrapCount(Integer it) {
    return Observable.just(Objects.requireNonNull(it));
  }

  /**
   * The decision runs in fromCallable at subscription; when isConfirmable is false the Completable
   * finishes at once and no row is inserted.
   */
  private Completable setUpOrIgnore(
      TransferData<Integer> required, TransferType from,
      String throughputId, int regionId, int repeats, ThroughputSettingData setting, Wrapper<LocationData> wrapper) {
    BaseThroughputMeasurer<I1, I2, O> this0 = this;
    return Single.fromCallable(() -> confirmInsertable(this0, required, from))
        .flatMapCompletable(insert -> insertSetting(this0,
            throughputId, regionId, repeats, setting, wrapper, insert));
  }

  private static Boolean confirmInsertable(BaseThroughputMeasurer<?, ?, ?> this0, TransferData<Integer> required,
      TransferType from) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    TransferData<Integer> requiredCount = Objects.requireNonNull(required);
    TransferType transferType = Objects.requireNonNull(from);
    return measurer.isConfirmable(requiredCount, transferType);
  }

  /**
   * Inserts the session with status NOT_MEASURE and flag true before any transfer; updateRecord
   * later overwrites the status with the real code. Telecom data comes from the repository's
   * settings as they are at this moment.
   */
  private static CompletableSource insertSetting(BaseThroughputMeasurer<?, ?, ?> this0,
      String throughputId, int regionId, int repeats, ThroughputSettingData setting, Wrapper<LocationData> wrapper,
      Boolean insert) {
    BaseThroughputMeasurer<?, ?, ?> measurer = Objects.requireNonNull(this0);
    String uuid = Objects.requireNonNull(throughputId);
    ThroughputSettingData settingData = Objects.requireNonNull(setting);
    Wrapper<LocationData> wrapper2 = Objects.requireNonNull(wrapper);
    Boolean insertable = Objects.requireNonNull(insert);
    return insertable
        ? measurer.getRepository().saveSession(uuid,
        measurer.locationSource.wallTimeMillis(),
        regionId,
        repeats,
        TelecomDataKt.toTelecomData(measurer.getRepository().getSettings()),
        settingData,
        wrapper2.getValue(),
        measurer.getClientData(),
        NOT_MEASURE,
        true)
        .map(result -> checkInserted(insertable, measurer, result)).ignoreElement()
        : Completable.complete();
  }

  /**
   * insert is always true on the path that calls this, so any false save raises
   * IllegalStateException, which fails the chain before the agreement check runs.
   */
  private static Boolean checkInserted(Boolean insert, BaseThroughputMeasurer<?, ?, ?> this0, Boolean result) {
    Boolean isInsertable = Objects.requireNonNull(insert);
    BaseThroughputMeasurer<?, ?, ?> settings = Objects.requireNonNull(this0);
    Boolean insertResult = Objects.requireNonNull(result);
    if (isInsertable && !insertResult) {
      throw new IllegalStateException(settings.tag + " database insert error.");
    }
    return insertResult;
  }

  /**
   * Traffic and elapsed time are end minus start of the loader totals, and the time limit is the
   * threshold time minus 500. Example: threshold traffic 1,000,000 and time 10,000 give a limit of
   * 9,500; traffic 400,000, elapsed 9,000 and size 500,000 all stay under, so FAILURE, while
   * elapsed 9,600 gives SUCCESS despite the low traffic.
   */
  private MeasureResult buildResult(TransferType from, LoaderResult loaderResult, int duration) {
    ThroughputTotals totals = loaderResult.getTotals();
    long transferSize = loaderResult.getSize();
    ThroughputSettingData.Threshold threshold = loaderResult.getThreshold();
    long traffic = totals.getTrafficEnd() - totals.getTrafficStart();
    long elapsedTime = totals.getElapsedTime() - totals.getElapsedStart();
    long elapsedThresholdTime = threshold.getTime() - 500;
    // The %,d format adds grouping separators for the log only; none of these strings affect the
    // result.
    String totals3 = String.format("%,d", threshold.getTraffic());

    DebugKt.logMessage(tag, from.getLabel() + "--");
    String totals2 = String.format("%,d", traffic);
    String totals1 = String.format("%,d", elapsedTime);
    String format1 = String.format("%,d", elapsedThresholdTime);
    String format = String.format("%,d", transferSize);
    DebugKt.logMessage(tag,
        "traffic=" + totals2 + "/" + totals3
            + " elapsedTime=" + totals1 + "/" + format1
            + " size=" + format + "/" + totals3);
    DebugKt.logMessage(tag,"--" + from.getLabel());

    // Failure when nothing was transferred, or when traffic, time and size all stayed under the thresholds.
    ResultCode result;
    if (((traffic == 0) && (elapsedTime == 0))
        || ((traffic < threshold.getTraffic())
        && (elapsedTime <= elapsedThresholdTime)
        && (transferSize < threshold.getTraffic()))) {
      result = FAILURE;
    } else {
      result = SUCCESS; }

    MeasureResult data = new MeasureResult(result, null, null, null,
        null, null, null, null, 0d);
    // Only a success keeps the sample count from countStoredSamples and the measured traffic and time.
    // On this path a failure stores zeros, not nulls.
    if (data.getResult() == SUCCESS) {
      data.setDataCount(duration);
      data.setTraffic(traffic);
      data.setTime(elapsedTime);
    }
    else { data.setDataCount(0); data.setTraffic(0L); data.setTime(0L); }

    DebugKt.logMessage(tag, "toResult(0): from = " + from + ", result = " + data);
    DebugKt.logMessage(tag, "toResult(1): from = " + from + ", traffic(" + traffic
        + ") < threshold.traffic(" + threshold.getTraffic() + ") = "
        + (traffic < threshold.getTraffic()));
    DebugKt.logMessage(tag, "toResult(2): from = " + from + ", elapsedTime(" + elapsedTime
        + ") <= elapsedThresholdTime(" + elapsedThresholdTime + ") = "
        + (elapsedTime <= elapsedThresholdTime));
    DebugKt.logMessage(tag, "toResult(3): from = " + from + ", size(" + transferSize
        + ") < threshold.traffic(" + threshold.getTraffic() + ") = "
        + (transferSize < threshold.getTraffic()));
    return data;
  }

  /**
   * Passes every figure of the result, nulls included, to updateThroughputResult, the call used
   * for downloads.
   */
  private Single<Boolean> updateDownloadRow(String throughputId, MeasureResult result) {
    return repository.updateThroughputResult(
        throughputId,
        result.getResult(),
        result.getTraffic(),
        result.getTime(),
        result.getDataCount(),
        result.getMax(),
        result.getMin(),
        result.getAverage(),
        result.getMedian(),
        result.getRatOccupancy());
  }

  /**
   * Ends the session through deleteSession with the clock's current wall time; it runs only after
   * the final write of a measurement.
   */
  private Single<Boolean> markFinished(String throughputId) {
    return repository.deleteSession(throughputId, locationSource.wallTimeMillis());
  }

  /**
   * Same fields as updateDownloadRow, written through saveThroughputResult, the call used for
   * uploads.
   */
  private Single<Boolean> updateUploadRow(String throughputId,
      MeasureResult result) {
    return repository.saveThroughputResult(
        throughputId,
        result.getResult(),
        result.getTraffic(),
        result.getTime(),
        result.getDataCount(),
        result.getMax(),
        result.getMin(),
        result.getAverage(),
        result.getMedian(),
        result.getRatOccupancy());
  }

  /**
   * Non-instantiable holder that only scopes TransferType.
   */
  public static final class Companion {
    private Companion() {}

    /**
     * DOWN and UP select the calculator, loader, Direction, TransferEvent pair and write path; the
     * label appears only in log lines.
     */
    public enum TransferType {
      DOWN("download"), UP("upload");

      private final String string;

      TransferType(String string) { this.string = string; }

      public final String getLabel() { return string; }
    }
  }

  /**
   * Mutable holder passed along the chain: buildResult or the error and refusal paths create it,
   * applyCollected fills statistics in place, and updateDownloadRow or updateUploadRow write it
   * out. Only result must be non-null.
   */
  public static final class MeasureResult {
    /**
     * 測定結果
     */
    private ResultCode result;

    /**
     * トラフィック量
     */
    private Long traffic;

    /**
     * 経過時間
     */
    private Long time;

    /**
     * Sample count from countStoredSamples on success, 0 for a failure found by buildResult, and
     * null on the error and refusal paths.
     */
    private Integer dataCount;

    /**
     * スループット最大値
     */
    private Long max;

    /**
     * スループット最小値
     */
    private Long min;

    /**
     * スループット平均値
     */
    private Long average;

    /**
     * スループット中央値
     */
    private Long median;

    /**
     * 測定時のRAT
     */
    private double ratOccupancy;

    public MeasureResult(ResultCode result, Long traffic, Long time, Integer dataCount,
        Long max, Long min, Long average, Long median, double ratOccupancy) {
      this.result = Objects.requireNonNull(result);
      this.traffic = traffic;
      this.time = time;
      this.dataCount = dataCount;
      this.max = max;
      this.min = min;
      this.average = average;
      this.median = median;
      this.ratOccupancy = ratOccupancy;
    }

    public final Long getAverage() {
      return average;
    }

    public final Integer getDataCount() {
      return dataCount;
    }

    public final Long getMax() {
      return max;
    }

    public final Long getMedian() {
      return median;
    }

    public final Long getMin() {
      return min;
    }

    /**
     * Compares every field. ratOccupancy is boxed for Objects.equals, so Double.equals rules
     * apply: NaN equals NaN and 0.0 differs from -0.0, which matches Double.hashCode below.
     */
    @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof MeasureResult)) return false;
      MeasureResult result1 = (MeasureResult) o;
      if (result != result1.result) return false;
      if (!Objects.equals(traffic, result1.traffic)) return false;
      if (!Objects.equals(time, result1.time)) return false;
      if (!Objects.equals(dataCount, result1.dataCount)) return false;
      if (!Objects.equals(max, result1.max)) return false;
      if (!Objects.equals(min, result1.min)) return false;
      if (!Objects.equals(average, result1.average)) return false;
      if (!Objects.equals(median, result1.median)) return false;
      return Objects.equals(ratOccupancy, result1.ratOccupancy);
    }

    public final double getRatOccupancy() {
      return ratOccupancy;
    }

    public final ResultCode getResult() {
      return result;
    }

    public final Long getTime() {
      return time;
    }

    /**
     * Combines the same fields as equals with the usual multiplier 31, counting each null figure
     * as 0.
     */
    @Override public int hashCode() {
      int result1 = result.hashCode();
      result1 = 31 * result1 + (traffic == null ? 0 : traffic.hashCode());
      result1 = 31 * result1 + (time == null ? 0 : time.hashCode());
      result1 = 31 * result1 + (dataCount == null ? 0 : dataCount.hashCode());
      result1 = 31 * result1 + (max == null ? 0 : max.hashCode());
      result1 = 31 * result1 + (min == null ? 0 : min.hashCode());
      result1 = 31 * result1 + (average == null ? 0 : average.hashCode());
      result1 = 31 * result1 + (median == null ? 0 : median.hashCode());
      result1 = 31 * result1 + Double.hashCode(ratOccupancy);
      return result1;
    }

    public final Long getTraffic() {
      return traffic;
    }

    public final void setAverage(Long average) {
      this.average = average;
    }

    public final void setDataCount(Integer dataCount) {
      this.dataCount = dataCount;
    }

    public final void setMax(Long max) {
      this.max = max;
    }

    public final void setMedian(Long median) {
      this.median = median;
    }

    public final void setMin(Long min) {
      this.min = min;
    }

    public final void setRatOccupancy(double ratOccupancy) {
      this.ratOccupancy = ratOccupancy;
    }

    public final void setTime(Long time) {
      this.time = time;
    }

    public final void setTraffic(Long traffic) {
      this.traffic = traffic;
    }

    /**
     * Used by buildResult's log lines to show the full result.
     */
    @Override public String toString() {
      return "Result(result=" + result + ", traffic=" + traffic +
          ", time=" + time +
          ", dataCount=" + dataCount +
          ", max=" + max +
          ", min=" + min +
          ", avg=" + average +
          ", med=" + median +
          ", ratOccupancy=" + ratOccupancy +
          ")";
    }
  }
}
