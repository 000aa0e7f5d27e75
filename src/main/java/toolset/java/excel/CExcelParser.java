/*
 * Opens an Excel workbook with the jxl library and returns the first sheet whose name matches
 * exactly, or null when no name matches or reading fails.
 */
package toolset.java.excel;

import java.io.FileInputStream;
import java.io.InputStream;

import jxl.Sheet;
import jxl.Workbook;

public class CExcelParser {
	private static final String CELL_TYPE_BREAK_ROW = "//";
	private static final String CELL_TYPE_RETURN = "!/";

	public static final String KEY_ROOT = "root";
	public static final String KEY_SPRITES = "sprites";
	public static final String KEY_SCENES = "scenes";

	public static final int PARENT_TYPE_NONE = 0;
	public static final int PARENT_TYPE_SPRITES = 1;
	public static final int PARENT_TYPE_SCENES = 2;

	// 엑셀 파일에서 시트를 추출한다.
	public Sheet getSheet(String sFilePath, String sSheetName) {
		InputStream is = null;
		Workbook wb = null;
		try {
			is = new FileInputStream(sFilePath);
			wb = Workbook.getWorkbook(is);
			// 시트 목록
			Sheet[] listSheet = wb.getSheets();

			for (int i = 0; i < listSheet.length; i++)
			{
				// Name comparison is case-sensitive, and a null sSheetName matches no sheet.
				if (listSheet[i].getName().equals(sSheetName))
				{
					// Returning here still runs the finally block, which closes the input stream.
					return listSheet[i];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The workbook stays open: the returned sheet reads its cells from it on first use.
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reached when no sheet name matched or an exception was printed above.
		return null;
	}
}
