/*
 * Sorts an int array ascending in place by insertion; the strict comparison keeps equal values in
 * their original order.
 */
package toolset.java;

public final class SortTools {
	public static void insertSort(int intArray[]) {
		int iValue;
		int iIndex;

		for (int i = 1; i < intArray.length; i++) {
			iValue = intArray[i];
			iIndex = i - 1;

			while (iIndex >= 0 && intArray[iIndex] > iValue) {
				intArray[iIndex + 1] = intArray[iIndex];
				iIndex--;
			}

			intArray[iIndex + 1] = iValue;
		}
	}
}
