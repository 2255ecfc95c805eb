package mediautil;

public final class BinarySearch {
  /**
   * The index of the first element of the ascending array that is at least the value (greater
   * than it when not inclusive), or the array's length when there is none.
   */
  public static int searchCeil(long[] array, long value, boolean inclusive) {
    int low = 0;
    int high = array.length;
    while (low < high) {
      int mid = (low + high) >>> 1;
      if (array[mid] < value || (!inclusive && array[mid] == value)) {
        low = mid + 1;
      } else {
        high = mid;
      }
    }
    return low;
  }
}
