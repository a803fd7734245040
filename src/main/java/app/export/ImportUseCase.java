package app.export;

import android.content.ContentResolver;
import android.net.Uri;

import cc.m_2;

import io.reactivex.z_2;

import java.io.File;
import java.util.List;

import app.util.Directories;

/**
 * Imports zip archives and reads history from an extracted work directory.
 */
public interface ImportUseCase {
  z_2<m_2<List<Long>, Integer>> readHistory(File workDir);

  z_2<File> importZip(ContentResolver resolver, Uri uri, Directories directories, String password);
}
