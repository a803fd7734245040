/*
 * Sets up DataExporter with the name "ExportUseCaseImpl", an archive factory, a share helper, a
 * clock and a scheduler provider. The one-argument constructor fills in ArchiveWriter,
 * SystemClockSource and DefaultSchedulerProvider.
 */
package app.export;

import app.presenter.FileShareHelper;

import app.util.Clock;
import app.util.SystemClockSource;

import app.config.ArchiveFactory;
import app.config.ArchiveWriter;

import app.rx2.DefaultSchedulerProvider;
import app.rx2.SchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ExportUseCaseImpl extends DataExporter {
  public ExportUseCaseImpl(FileShareHelper repo) {
    this(new ArchiveWriter(), repo, new SystemClockSource(), new DefaultSchedulerProvider());
  }

  public ExportUseCaseImpl(ArchiveFactory zip, FileShareHelper repo, Clock to, SchedulerProvider scheduler) {
    super("ExportUseCaseImpl", zip, repo, to, scheduler);
    Intrinsics.checkNotNullParameter(zip, "zip");
    Intrinsics.checkNotNullParameter(repo, "repo");
    Intrinsics.checkNotNullParameter(to, "to");
    Intrinsics.checkNotNullParameter(scheduler, "scheduler");
  }

  @Override
  public int getExportMode(boolean withDates) {
    // Mode 1 comes back whether withDates is true or false.
    return 1;
  }
}
