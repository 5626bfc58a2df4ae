/*
 * Sorts File objects by last-modified time, newest first, through one shared stateless instance
 * that sorting calls can reuse.
 */
package app.status.ui;

import java.io.File;
import java.util.Comparator;

// orders files newest first
public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object o1, Object o2) {
      int result;
      File f1 = (File) o1;
      File f2 = (File) o2;
      long modified1 = f1.lastModified();
      long modified2 = f2.lastModified();
      if(modified1 > modified2) {
         result = -1;
      } else {
         modified1 = f1.lastModified();
         modified2 = f2.lastModified();
         if(modified1 < modified2) {
            result = 1;
         } else {
            result = 0;
         }
      }

      return result;
   }
}
