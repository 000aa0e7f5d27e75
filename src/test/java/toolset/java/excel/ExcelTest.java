/*
 * Writes a workbook with two sheets into a temporary folder using the jxl library, then reads it
 * back with CExcelParser.getSheet. The test expects the sheet whose name matches, null for a name
 * in the wrong case, and null for a file that does not exist.
 */
package toolset.java.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void getSheetReturnsTheNamedSheetReadyToReadOrNull() throws Exception {
		File file = folder.newFile("data.xls");
		WritableWorkbook book = Workbook.createWorkbook(file);
		// A different sheet sits at index 0, so the read at column 1, row 2 passes only if the
		// named sheet comes back rather than the first one.
		book.createSheet("sprites", 0).addCell(new Label(0, 0, "wrong"));
		book.createSheet("scenes", 1).addCell(new Label(1, 2, "level1"));
		book.write();
		book.close();

		CExcelParser parser = new CExcelParser();
		Sheet sheet = parser.getSheet(file.getPath(), "scenes");
		assertEquals("level1", sheet.getCell(1, 2).getContents());
		assertNull(parser.getSheet(file.getPath(), "Scenes"));
		assertNull(parser.getSheet(new File(folder.getRoot(), "none.xls").getPath(), "scenes"));
	}
}
