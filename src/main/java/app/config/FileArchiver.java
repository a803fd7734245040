/*
 * Validates the inputs of archive jobs and wraps them in job descriptions for subclasses that
 * implement ArchiveFactory. Each protected helper returns a Single whose checks run only on
 * subscription, so a failed check reaches the subscriber as an onError carrying one of the nested
 * IOException subclasses; nothing is thrown to the caller. Archiving and compressing need a
 * destination that does not exist yet. Unarchiving needs a readable source and falls back to the
 * source's directory when no destination is given.
 */
package app.config;

import java.io.File;
import java.io.IOException;

import app.signal.ArchiveRenameFilesResource;
import app.signal.ExtractResource;
import app.signal.ExtractSpec;
import app.signal.FilesToAdd;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class FileArchiver
		implements ArchiveFactory
{

	/**
	 * Shared error texts; the methods below build the per-file texts from each file's absolute
	 * path.
	 */
	@NotNull
	private final String emptyArrayMessage = "array is null or empty.";

	@NotNull
	private final String nullDestinationMessage = "destination is null.";
	@NotNull
	private final String nullSourceMessage = "source is null.";

	private final String isFileMessage(File d)
	{
		return d.getAbsolutePath() + " is file.";
	}

	private final String notExistsMessage(File s)
	{
		return s.getAbsolutePath() + " is not exists.";
	}

	private final String existsMessage(File dest)
	{
		return dest.getAbsolutePath() + " is exists.";
	}

	public FileArchiver()
	{
		super();
	}

	/**
	 * Checks run in a fixed order, destination before source, and the first failure ends the
	 * callable. So when both are bad, the subscriber sees only the destination error. On success
	 * the three arguments go unchanged into an ExtractSpec, including a null password.
	 */
	@NotNull
	protected final Single<ExtractSpec> archiveFile(@Nullable File destination,
			@Nullable File source,
			@Nullable String password)
	{
		final Single single = Single.fromCallable(() ->
		                                          {


			                                          if (destination == null)
			                                          {
				                                          throw new FileArchiver.DestinationException(nullDestinationMessage);
			                                          }

			                                          // An existing destination, whether a file or a
			                                          // directory, is refused with DestinationException.
			                                          if (destination.exists())
			                                          {
				                                          throw new FileArchiver.DestinationException(existsMessage(destination));
			                                          }

			                                          if (source == null)
			                                          {
				                                          throw new FileArchiver.SourceException(nullSourceMessage);
			                                          }

			                                          if (!source.exists())
			                                          {
				                                          throw new FileArchiver.SourceException(notExistsMessage(source));
			                                          }
			                                          return new ExtractSpec(destination, source, password);
		                                          });
		return single;
	}

	/**
	 * Uses the same destination rules as archiveFile. On the source side, a null array and a
	 * zero-length array are both treated as empty. Only the array itself is tested, and its
	 * entries go into ArchiveRenameFilesResource as given.
	 */
	@NotNull
	protected final Single<ArchiveRenameFilesResource> compressFiles(@Nullable File destination,
			@Nullable FilesToAdd[] array,
			@Nullable String password)
	{
		final Single single = Single.fromCallable(() ->
		                                          {


			                                          if (destination == null)
			                                          {
				                                          throw new FileArchiver.DestinationException(nullDestinationMessage);
			                                          }

			                                          if (destination.exists())
			                                          {
				                                          throw new FileArchiver.DestinationException(existsMessage(destination));
			                                          }


			                                          boolean isEmpty = array == null || array.length == 0;

			                                          if (isEmpty)
			                                          {
				                                          throw new FileArchiver.SourceException(emptyArrayMessage);
			                                          }

			                                          return new ArchiveRenameFilesResource(destination, array, password);
		                                          });
		return single;
	}

	/**
	 * Unlike the other helpers, this allows a null destination or one that does not exist yet;
	 * only an existing regular file is refused. The source must be non-null, exist and be
	 * readable, and each failure raises SourceNotReadableException with its own message.
	 */
	@NotNull
	protected final Single<ExtractResource> unarchiveFile(@Nullable File destination,
			@Nullable File source,
			@Nullable String password)
	{

		final Single single = Single.fromCallable(() ->
		                                          {

			                                          if (destination != null && destination.isFile())
			                                          {
				                                          throw new FileArchiver.DestinationIsFileException(isFileMessage(destination));
			                                          }

			                                          if (source == null)
			                                          {
				                                          throw new FileArchiver.SourceNotReadableException(nullSourceMessage);
			                                          }

			                                          if (!source.exists())
			                                          {

				                                          throw new FileArchiver.SourceNotReadableException(notExistsMessage(source));
			                                          }

			                                          if (!source.canRead())
			                                          {
				                                          throw new FileArchiver.SourceNotReadableException("no read access " + source.getAbsolutePath() + ".");
			                                          }


			                                          // Without a destination, the job targets the
			                                          // source's parent directory, so /data/in/a.zip gives
			                                          // /data/in. File.getParentFile returns null for a
			                                          // bare name such as a.zip, so d is null in that
			                                          // case.
			                                          File d;
			                                          if (destination != null)
			                                          {
				                                          d = destination;
			                                          }
			                                          else
			                                          {
				                                          d = source.getParentFile();
			                                          }
			                                          return new ExtractResource(d, source, password);
		                                          });
		return single;
	}


	/**
	 * Raised by archiveFile and compressFiles when the destination is null or already exists.
	 */
	public final static class DestinationException
			extends IOException
	{
		public DestinationException(@NotNull String msg)
		{
			super(msg);
		}

	}

	/**
	 * Raised by archiveFile for a null or missing source, and by compressFiles for a null or empty
	 * array.
	 */
	public final static class SourceException
			extends IOException
	{
		public SourceException(@NotNull String msg)
		{
			super(msg);
		}

	}

	/**
	 * Raised by unarchiveFile when the destination is an existing regular file.
	 */
	public final static class DestinationIsFileException
			extends IOException
	{
		public DestinationIsFileException(@NotNull String msg)
		{
			super(msg);
		}

	}

	/**
	 * Raised by unarchiveFile when the source is null, missing or unreadable.
	 */
	public final static class SourceNotReadableException
			extends IOException
	{
		public SourceNotReadableException(@NotNull String msg)
		{
			super(msg);
		}

	}
}
