/*
 * File-system helpers for deleting files and directory contents, and for checking for and creating
 * directories. Failures are reported mostly through boolean results, except in ensureFile, which
 * throws IOException without declaring it via rethrowUnchecked. The $default methods supply
 * default arguments, with each bit of mask marking a parameter left at its default.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileUtils {
   /**
    * Null gives false. A directory is deleted only when dirs is true, and File.delete then
    * succeeds only if it is empty, so deleteFile(dir, true) on a non-empty directory still returns
    * false.
    */
   public static final boolean deleteFile(File $this$deleteFile, boolean dirs) {
      boolean result;
      if ($this$deleteFile != null) {
         boolean deletable;
         if ($this$deleteFile.isDirectory()) {
            deletable = dirs;
         } else {
            deletable = true;
         }

         if (deletable) {
            result = $this$deleteFile.delete();
            return result;
         }
      }

      result = false;
      return result;
   }

   // Applies the default for dirs when bit 0 of mask is set.
   public static boolean deleteFile$default(File file, boolean dirs, int mask, Object marker) {
      if ((mask & 1) != 0) {
         dirs = false;
      }

      return deleteFile(file, dirs);
   }

   // Recursively deletes the directory's children, except those whose extension is listed;
   // returns true if any deletion succeeded.
   public static final boolean hasNonExcludedFiles(File $this$hasNonExcludedFiles, String[] exclusiveExtensions) {
      Intrinsics.checkNotNullParameter(exclusiveExtensions, "exclusiveExtensions");
      boolean result = false;
      // A missing path, a non-directory or an empty directory returns false without deleting
      // anything.
      if (isExistingDirectory($this$hasNonExcludedFiles)) {
         File[] children;
         if ($this$hasNonExcludedFiles != null) {
            children = $this$hasNonExcludedFiles.listFiles();
         } else {
            children = null;
         }

         boolean isEmpty = children == null || children.length == 0;

         if (!isEmpty && $this$hasNonExcludedFiles != null) {
            File[] files = $this$hasNonExcludedFiles.listFiles();
            if (files != null) {
               result = false;
               for (File file : files) {
                  if (exclusiveExtensions.length != 0) {
                     Intrinsics.checkNotNullExpressionValue(file, "file");
                     // Extensions are compared case-sensitively as the text after the last dot;
                     // with {"log"}, "a.log" is kept, but "a.log.bak" and "A.LOG" are deleted.
                     if (ArraysKt.contains(exclusiveExtensions, FilesKt.getExtension(file))) {
                        continue;
                     }
                  }
                  Intrinsics.checkNotNullExpressionValue(file, "file");
                  // deleteRecursively is evaluated first, so each child is attempted even after
                  // result becomes true, and result then stays true.
                  if (FilesKt.deleteRecursively(file) || result) {
                     result = true;
                  }
               }
            }
         }
      }

      return result;
   }

   // Applies the default for exclusiveExtensions when bit 0 of mask is set.
   public static boolean hasNonExcludedFiles$default(File file, String[] exclusiveExtensions, int mask, Object marker) {
      if ((mask & 1) != 0) {
         exclusiveExtensions = new String[0];
      }

      return hasNonExcludedFiles(file, exclusiveExtensions);
   }

   // Recursively deletes every file; the count restarts at 0 whenever a deletion fails and
   // otherwise holds the entry count plus one of the last file handled.
   public static final int countFiles(File[] $this$countFiles) {
      int counter = 0;
      if ($this$countFiles != null) {
         Iterator iterator = ArrayIteratorKt.iterator($this$countFiles);
         outer:
         while (true) {
            // Example: for [A holding 3 entries, B a plain file], with both deleted, A sets 4,
            // then B's list() is null, giving 1, so 1 is returned. If B's deletion fails, the
            // restart yields 0 with nothing left to visit.
            counter = 0;
            while (iterator.hasNext()) {
               File file = (File) iterator.next();
               String[] names = file.list();
               if (names == null) {
                  counter = 0;
               } else {
                  counter = names.length;
               }
               ++counter;
               // On failure the outer loop resets the counter and continues with the same
               // iterator, so the remaining files are still deleted.
               if (!FilesKt.deleteRecursively(file)) {
                  continue outer;
               }
            }
            return counter;
         }
      }

      return counter;
   }

   public static final boolean isExistingDirectory(File $this$isExistingDirectory) {
      boolean result;
      if ($this$isExistingDirectory != null && $this$isExistingDirectory.isDirectory() && $this$isExistingDirectory.exists()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * With a non-empty name, dir must already exist, and dir/name is made as a directory by a
    * single mkdir. With an empty name and allowEmpty true, dir itself is made and returned; with
    * allowEmpty false, an empty or null name throws. Example: ensureFile(cache, "img", false)
    * returns cache/img, creating it if absent.
    */
   public static final File ensureFile(File dir, String name, boolean allowEmpty) {
      File file;
      boolean nameIsEmpty;
      if (allowEmpty) {
         nameIsEmpty = name == null || name.length() == 0;
         if (!nameIsEmpty) {
            if (!isExistingDirectory(dir)) {
               throw rethrowUnchecked(new IOException('"' + (dir != null ? dir.getAbsolutePath() : null) + "\" is not exists directory."));
            } else {
               file = new File(dir, name);
               if (!ensureDirectory(file)) {
                  throw rethrowUnchecked(new IOException("failed to make \"" + file.getAbsolutePath() + "\"."));
               } else {
                  return file;
               }
            }
         } else if (ensureDirectory(dir)) {
            Intrinsics.checkNotNull(dir);
            return dir;
         } else {
            throw rethrowUnchecked(new IOException("failed to make \"" + (dir != null ? dir.getAbsolutePath() : null) + "\"."));
         }
      } else {
         nameIsEmpty = name == null || name.length() == 0;
         if (!nameIsEmpty) {
            if (!isExistingDirectory(dir)) {
               throw rethrowUnchecked(new IOException('"' + (dir != null ? dir.getAbsolutePath() : null) + "\" is not exists directory."));
            } else {
               file = new File(dir, name);
               if (!ensureDirectory(file)) {
                  throw rethrowUnchecked(new IOException("failed to make \"" + file.getAbsolutePath() + "\"."));
               } else {
                  return file;
               }
            }
         } else {
            throw rethrowUnchecked(new IOException("\"" + name + "\" is null or empty."));
         }
      }
   }

   // Applies the default for allowEmpty when bit 1 of mask is set.
   public static File ensureFile$default(File dir, String name, boolean allowEmpty, int mask, Object marker) {
      if ((mask & 2) != 0) {
         allowEmpty = true;
      }

      return ensureFile(dir, name, allowEmpty);
   }

   /**
    * An existing directory gives true. Otherwise mkdir creates only the last path segment, so it
    * fails when the parent is missing or when the path is an existing regular file.
    */
   public static final boolean ensureDirectory(File $this$ensureDirectory) {
      boolean result;
      if ($this$ensureDirectory == null) {
         result = false;
      } else if ($this$ensureDirectory.exists() && $this$ensureDirectory.isDirectory()) {
         result = true;
      } else {
         result = $this$ensureDirectory.mkdir();
      }

      return result;
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the compiler does not require callers to declare
      // the checked exception. Callers write throw rethrowUnchecked(...) only so the compiler sees
      // the branch end.
      throw (T) thrown;
   }
}
