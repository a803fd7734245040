/*
 * Declares three operations that each return a Single describing an archive job: unarchive,
 * archive, and compress a set of files, each taking an optional password. ArchiveFactoryDefaults
 * holds a static helper for calls to archive that use default arguments.
 */
package app.config;

import java.io.File;

import app.signal.ArchiveRenameFilesResource;
import app.signal.ExtractResource;
import app.signal.ExtractSpec;
import app.signal.FilesToAdd;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ArchiveFactory
{

	@NotNull
	Single<ExtractResource> unarchive(@Nullable final File destination,
			final File source,
			@Nullable final String password);

	@NotNull
	Single<ExtractSpec> archive(@Nullable final File destination,
			final File source,
			@Nullable final String password);

	@NotNull
	Single<ArchiveRenameFilesResource> compress(@Nullable final File destination,
			final @Nullable FilesToAdd[] array,
			@Nullable final String password);

	public final static class ArchiveFactoryDefaults
	{
		/**
		 * Delegates to archive on the given instance. Bit 4 of mask means the password was
		 * omitted, so mask 4 with password "x" delegates with null. A non-null marker is rejected
		 * with UnsupportedOperationException.
		 */
		public static Single archive(ArchiveFactory super_, File destination, File source, String password, int mask, Object marker)
		{
			if (marker != null)
			{
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: archive");
			}
			if ((mask & 4) != 0)
			{
				password = (String) null;
			}
			return super_.archive(destination, source, password);
		}
	}

}
