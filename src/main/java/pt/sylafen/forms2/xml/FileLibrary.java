package pt.sylafen.forms2.xml;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import pt.sylafen.forms2.form.AbstractForm;
import pt.sylafen.forms2.form.actions.IFormActions;

/**
 * Library to operate on files.
 * 
 * 
 */
public class FileLibrary {

	/**
	 * Save form to a File. The saved file is marked to be deleted when the
	 * JVM exits.
	 * 
	 * @param form
	 *            Form to save
	 * @param pathForm
	 *            Path to save the Form.
	 * @param overwrite
	 *            not used
	 */
	public static void saveFile(IFormActions form, String pathForm, boolean overwrite) {
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(pathForm);
			out = new ObjectOutputStream(new BufferedOutputStream(fos));
			out.writeObject(form);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(out != null ? out : fos);
		}
		File file = new File(pathForm);
		if (file.exists()) {
			file.deleteOnExit();
		}
	}

	/**
	 * Carrega objecto Form para memoria
	 * 
	 * @param path
	 *            Caminho do ficheiro a carregar.
	 * 
	 * @return IForm, ou null se o ficheiro não existir
	 */
	public static IFormActions loadFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		return loadFile(file);
	}

	/**
	 * Carrega objecto Form serializado para memoria
	 * 
	 * @param file
	 *            Ficheiro a carregar.
	 * 
	 * @return Form lido, ou null em caso de erro
	 */
	public static AbstractForm<?> loadFile(File file) {
		AbstractForm<?> f = null;
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(new BufferedInputStream(fis));
			f = (AbstractForm<?>) in.readObject();
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} finally {
			closeQuietly(in != null ? in : fis);
		}
		return f;
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

}
