/*
 * Starts the launcher either as a Swing window or, given one folder argument, as a console run
 * that validates the files in that folder and prints the result. Both modes first do the same
 * setup: look and feel, shutdown hook, application directory, database manager, a disk-backed form
 * store in a temporary folder, and a data center wired to the database in both directions.
 */
package pt.gov.symetor.gep.ru.launcher.app;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.UIManager;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherFileManager;
import pt.gov.symetor.gep.ru.launcher.dataCenter.RUDbManager;
import pt.gov.symetor.gep.ru.launcher.gui.LauncherMainFrame;
import pt.sylafen.forms2.form.util.IFileManager;

public class RULauncher {

  /**
   * Directory containing the application data.
   */
  public static final String APP_DIR = System.getProperty("user.home")
      + "/GEP/RU/Launcher";

  @SuppressWarnings("deprecation")
  public static void main(String[] args) {
    String folder = null;

    long heapMaxSize = Runtime.getRuntime().maxMemory();
    System.out.println("heapsize " + heapMaxSize);

    // No argument opens the window, exactly one argument is taken as the folder to validate, and
    // two or more only print the usage text and return before any setup.
    if (args.length > 0) {
      if (args.length > 1) {
        System.out
            .println("Indicar o caminho para a pasta onde se encontra(m) o(s) ficheiro(s) a validar, entre aspas.");
        return;
      }

      folder = args[0];
    }

    try {
      try {
        // Nimbus is picked by name; if it is not installed nothing changes, and only an exception
        // while setting it falls back to the system look and feel.
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
          if ("Nimbus".equals(info.getName())) {
            UIManager.setLookAndFeel(info.getClassName());
            break;
          }
        }

      } catch (Exception e) {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }

      UIManager.put("OptionPane.yesButtonText", "Sim");
      UIManager.put("OptionPane.noButtonText", "Não");
      UIManager.put("OptionPane.cancelButtonText", "Cancelar");
      UIManager.put("nimbusOrange", new Color(49, 106, 197));

      // The hook is registered before the database exists and receives it below, so that JVM
      // shutdown closes the connection.
      ShutdownHook shutdownHook = new ShutdownHook();
      Runtime.getRuntime().addShutdownHook(shutdownHook);

      System.setSecurityManager(null);

      // Verificação do diretório do GEP da aplicação
      if (!new File(APP_DIR).exists()) {
        new File(APP_DIR).mkdirs();
      }

      // Eliminar lock de ring on request
      File f = new File(APP_DIR, "RingOnRequest.lock");
      // A lock file left from an earlier run is removed at startup.
      if (f.exists()) {
        f.delete();
      }

      // Criação a ligação à base de dados
      RUDbManager db = new RUDbManager(APP_DIR);
      shutdownHook.setDataBase(db);

      ResourceBundle resource;
      resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());

      // A bundle value "ruTemp" gives "<tmpdir>/ruTemp/", ending in a separator because the file
      // manager appends form type and id directly to this string.
      String temp_dir = resource.getString("ru.app.tempLauncher");
      temp_dir = System.getProperty("java.io.tmpdir")
          + System.getProperty("file.separator") + temp_dir
          + System.getProperty("file.separator");

      // false selects disk mode, so the constructor empties this folder or creates it.
      IFileManager fileManager = new LauncherFileManager(temp_dir, false);

      LauncherDataCenter dataCenter = new LauncherDataCenter(db, fileManager);
      // The data center and the database manager hold references to each other, so both are built
      // before either is used.
      db.setDataCenter(dataCenter);

      if (folder == null) {
        LauncherMainFrame frame = new LauncherMainFrame(dataCenter);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
      } else {
        // Sem janela: valida os ficheiros da pasta e escreve o registo na saída padrão.
        File dir = new File(folder);
        File[] files = dir.listFiles();
        if (files == null) {
          System.out.println("Directorio inválido.");
          return;
        }
        // Only plain files are counted and subdirectories are skipped; the folder and this count
        // go to the data center, and its returned text is printed.
        int count = 0;
        for (File file : files) {
          if (!file.isDirectory()) {
            count++;
          }
        }
        dataCenter.setConsole(true);
        System.out.println(dataCenter.launchProcessAllFiles(dir, count, false));
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Copies the classpath resource named dbfile, 1024 bytes at a time, into a file at dbpath,
   * overwriting it; an IOException is only printed.
   */
  private static void copy(String dbpath, String dbfile) {

    try {

      File pFile = new File(dbpath);
      ClassLoader cl = RULauncher.class.getClassLoader();

      OutputStream out = new FileOutputStream(pFile);
      InputStream is = cl.getResourceAsStream(dbfile);

      byte[] buf = new byte[1024];
      int len;
      while ((len = is.read(buf)) > 0) {
        out.write(buf, 0, len);
      }

      out.close();
      is.close();

    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  // Thread à qual é passada a referencia da base de dados, para que quando a
  // aplicação é terminada, esta seja fechada corretamente.
  static class ShutdownHook extends Thread {

    private RUDbManager db;

    @Override
    public void run() {
      db.closeConnection();
    }

    public void setDataBase(RUDbManager db) {
      this.db = db;
    }
  }

}
