package pt.gov.symetor.gep.ru.launcher.dataCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RUDbManagerTest {

	@Rule
	public TemporaryFolder work = new TemporaryFolder();

	@Test
	public void codeTablesAnswerCodesThatExistAndNotOthers() throws Exception {
		RUDbManager db = new RUDbManager(work.getRoot().getAbsolutePath());
		try {
			assertTrue(db.existsInTable("RU_CAE_5DIG", "62010"));
			assertEquals("Actividades de programação informática", db.getDesc("RU_CAE_5DIG", "62010"));
			assertFalse(db.existsInTable("RU_CAE_5DIG", "99999"));
			assertNull(db.getDesc("RU_NO_SUCH_TABLE", "1"));
			// The NIF prefixes of a legal nature come from the line's first extra field.
			assertEquals("5", db.getTableLine("RU_NATJUR", "21")[0]);
		} finally {
			db.closeConnection();
		}
	}

	@Test
	public void relatedCodesFollowTheRelationsAndTheIrctRules() throws Exception {
		RUDbManager db = new RUDbManager(work.getRoot().getAbsolutePath());
		try {
			// RU_IRCT relates to CAE prefixes; "00" stands for any CAE.
			assertEquals("ACT do sector informático", db.getDescRelated("RU_CAE_5DIG", "62010", "RU_IRCT", "002"));
			assertNull(db.getDescRelated("RU_CAE_5DIG", "47111", "RU_IRCT", "002"));
			assertEquals("Sem IRCT aplicável", db.getDescRelated("RU_CAE_5DIG", "47111", "RU_IRCT", "999"));
			// The qualification level of an IRCT and category pair comes from the trios.
			assertEquals("3", db.getTable("IRCT_CATPROF").getElementRelatedDesc(new String[] { "002", "2" },
					new String[] { "IRCT", "CAT" }, null));
		} finally {
			db.closeConnection();
		}
	}
}
