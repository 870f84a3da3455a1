/*
 * Builds the launcher's main window: a credentials row, a directory picker, an action label, a
 * progress bar and a read-only log pane, plus menus for exit, configuration, help and credits.
 * Pressing Validar or Enviar checks that the chosen directory holds at least one non-directory
 * entry. It then hands the credentials to the LauncherDataCenter and runs launchProcessAllFiles on
 * a SwingWorker, which Parar can cancel. The log document, action label and progress bar are
 * static, so background code can report through the static helpers, each of which moves its work
 * onto the event dispatch thread when needed. A frame must be constructed before those helpers are
 * called, because its constructor assigns the static references.
 */
package pt.gov.symetor.gep.ru.launcher.gui;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import pt.gov.symetor.gep.ru.launcher.dataCenter.LauncherDataCenter;
import pt.gov.symetor.gep.ru.xml.dataCenter.GlobalDataCenter;

/**
 * Ecra Principal da aplicacao Registos de Utilizacao
 *
 */
public class LauncherMainFrame extends JFrame {


  private static final long serialVersionUID = 8184297195520432529L;

  /**
   * Falls back to "\n" when the property is absent; every log line written by insertLineTextArea
   * ends with this separator.
   */
  private static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

  /**
   * Arial 11 style created in the constructor and set as the logical style of the log document's
   * first paragraph.
   */
  private final Style mainStyle;

  /**
   * Static so the static logging helpers can reach it without a frame reference; it stays null
   * until a frame's constructor runs, and each new frame replaces it.
   */
  protected static StyledDocument doc;

  /**
   * Non-null exactly while a validate/send run is in flight; it is set just before execute() and
   * reset to null in done(). The Validar/Enviar handler uses it to refuse a second concurrent run.
   */
  private SwingWorker<?, ?> worker = null;

  private LauncherDataCenter dataCenter;

  /**
   * Creates new form LauncherMainFrame
   */
  public LauncherMainFrame(LauncherDataCenter dataCenter) {
    // Stored before initComponents, because the title and the menu handlers read it.
    this.dataCenter = dataCenter;
    initComponents();
    // Must follow initComponents, which creates logPanel_text; from here on, the static helpers
    // write into this frame's log.
    doc = (StyledDocument) logPanel_text.getStyledDocument();
    ResourceBundle resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());
    // Title is app name, version and reference year; the "_jar" suffix is stripped from the
    // version, so "1.2_jar" shows as "1.2". getString throws MissingResourceException if either
    // key is absent from the bundle.
    setTitle(resource.getString("ru.app.name") + ": Versão " + resource.getString("ru.app.version").replace("_jar", "") + " (" + dataCenter.getYearRef() + ")");

    // String painting makes the bar show its percentage text, drawn in the bold black font set
    // below.
    progress_bar.setStringPainted(true);
    progress_bar.setFont(new Font("Arial", Font.BOLD, 11));
    progress_bar.setForeground(Color.BLACK);


    // The icon path is resolved against the classpath of the loader that loaded GlobalDataCenter.
    ClassLoader classLoader = GlobalDataCenter.class.getClassLoader();
    ImageIcon search = new ImageIcon(classLoader.getResource("pt/gov/symetor/gep/ru/launcher/resources/icons/search.png"));
    searchButton.setIcon(search);

    //Add style to the Document
    final StyleContext styleContext = new StyleContext();
    final Style defaultStyle = styleContext.getStyle(StyleContext.DEFAULT_STYLE);
    mainStyle = styleContext.addStyle("MainStyle", defaultStyle);

    StyleConstants.setFontFamily(mainStyle, "Arial");
    StyleConstants.setFontSize(mainStyle, 11);
    // Applied at offset 0 before any text exists; insertLineTextArea only adds a bold flag on top
    // of this logical style.
    doc.setLogicalStyle(0, mainStyle);


  }

  /**
   * Convenience overload that writes a non-bold line.
   */
  public static void insertLineTextArea(String line) {
    insertLineTextArea(line, false);
  }

  /**
   * Escreve linha na area de texto do Console
   *
   * @param line linha com o texto a escrever
   * @param toBold escrever a linha a negrito
   */

  public static void insertLineTextArea(final String line, final boolean toBold) {

    // Swing models must be touched on the event dispatch thread. On that thread the line is
    // appended at once; from any other thread it is queued with invokeLater, which returns
    // immediately and runs queued tasks in submission order, so lines keep their calling order.
    if (SwingUtilities.isEventDispatchThread()) {
      try {
        MutableAttributeSet attrs = new SimpleAttributeSet();
        StyleConstants.setBold(attrs, toBold);
        // Inserting at getLength() appends after all existing text, so the log grows downward.
        doc.insertString(doc.getLength(), line + LINE_SEPARATOR, attrs);
      } catch (BadLocationException e) {
        e.printStackTrace();
      }
      logPanel_text.revalidate();
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          try {
            MutableAttributeSet attrs = new SimpleAttributeSet();
            StyleConstants.setBold(attrs, toBold);
            doc.insertString(doc.getLength(), line + LINE_SEPARATOR, attrs);
          } catch (BadLocationException e) {
            e.printStackTrace();
          }
          logPanel_text.revalidate();
        }
      });
    }
  }

  /**
   * Label que indica a accao
   *
   * @param action texto relativo a uma accao
   */
  public static void setActionText(final String action) {

    // Same thread rule as insertLineTextArea: the label is updated directly on the event dispatch
    // thread and queued otherwise.
    if (SwingUtilities.isEventDispatchThread()) {
      actionLabel.setText(action);
      actionLabel.revalidate();
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          actionLabel.setText(action);
          actionLabel.revalidate();
        }
      });
    }
  }

  /**
   * incrementa/atualiza a progressBar
   *
   * @param length percentagem
   */
  public static void updateProgressBar(final int length) {

    // The argument is added to the current value rather than replacing it, so callers report
    // increments. The bar's model clamps to its maximum of 100: with a value of 40, a call with
    // 100 yields 100, not 140.
    if (SwingUtilities.isEventDispatchThread()) {
      progress_bar.setValue(progress_bar.getValue() + length);
      progress_bar.revalidate();
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          progress_bar.setValue(progress_bar.getValue() + length);
          progress_bar.revalidate();
        }
      });

    }
  }


  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents() {

    // Creates every component before any of them is configured, since later steps add components
    // to panels and wire listeners that refer to one another.
    jPanel1 = new javax.swing.JPanel();
    jPanel2 = new javax.swing.JPanel();
    parar_button = new javax.swing.JButton();
    enviar_button = new javax.swing.JButton();
    validar_button = new javax.swing.JButton();
    limpar_button = new javax.swing.JButton();
    jPanel3 = new javax.swing.JPanel();
    progress_bar = new javax.swing.JProgressBar();
    actionLabel = new javax.swing.JLabel();
    jPanel4 = new javax.swing.JPanel();
    jLabel2 = new javax.swing.JLabel();
    autent_nif = new javax.swing.JTextField();
    jLabel3 = new javax.swing.JLabel();
    autent_codigo = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    autent_pass = new javax.swing.JPasswordField();
    jLabel5 = new javax.swing.JLabel();
    directorio_text = new javax.swing.JTextField();
    searchButton = new javax.swing.JButton();
    jScrollPane1 = new javax.swing.JScrollPane(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Log pane that fills the viewport when its content is narrow and widens past it when a line
    // is longer.
    logPanel_text = new javax.swing.JTextPane() {
      public boolean getScrollableTracksViewportWidth() {
        // Returning true while the pane is narrower than its parent makes it stretch to the
        // viewport width; once content is wider, it keeps its own width and the scroll pane's
        // horizontal bar appears.
        if (getSize().width < getParent().getSize().width) return true;
        else return false;
      }

      public void setSize(Dimension d) {
        // Never lets the pane be sized below its parent's width, so short content still spans the
        // visible area.
        if (d.width < getParent().getSize().width) d.width = getParent().getSize().width;
        super.setSize(d);
      }
    };
    jMenuBar1 = new javax.swing.JMenuBar();
    jMenu1 = new javax.swing.JMenu();
    jMenuItem1 = new javax.swing.JMenuItem();
    jMenu2 = new javax.swing.JMenu();
    jMenuItem2 = new javax.swing.JMenuItem();
    jMenuItem3 = new javax.swing.JMenuItem();
    jMenu3 = new javax.swing.JMenu();
    jMenuItem5 = new javax.swing.JMenuItem();
    jMenuItem4 = new javax.swing.JMenuItem();

    // Closing the window exits the JVM, even while a run is still in progress.
    setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
    setIconImage(null);
    ResourceBundle resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());
    String color = resource.getString("ru.app.color");
    // An empty ru.app.color value selects a fixed light grey; any other value goes through
    // Color.decode, which throws NumberFormatException if it is not a valid number.
    if (color.length() > 0)
      jPanel1.setBackground(Color.decode(color));
    else
      jPanel1.setBackground(new java.awt.Color(250, 250, 250));
    jPanel1.setMinimumSize(new java.awt.Dimension(509, 359));
    jPanel1.setPreferredSize(new java.awt.Dimension(536, 359));
    jPanel1.setLayout(new java.awt.BorderLayout());

    jPanel2.setOpaque(false);
    jPanel2.setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 0, 0, javax.swing.UIManager.getDefaults().getColor("CheckBoxMenuItem.selectionBackground")));
    jPanel2.setMinimumSize(new java.awt.Dimension(536, 35));
    jPanel2.setPreferredSize(new java.awt.Dimension(509, 35));
    jPanel2.setLayout(new java.awt.FlowLayout(FlowLayout.RIGHT));

    parar_button.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
    parar_button.setText("Parar");
    // Parar starts disabled; it is enabled only when a run starts and disabled again in the
    // worker's done().
    parar_button.setEnabled(false);
    parar_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        parar_buttonActionPerformed(evt);
      }
    });
    jPanel2.add(parar_button);

    validar_button.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
    validar_button.setText("Validar");
    validar_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        // Validar and Enviar share one handler; the boolean picks validation only (false) or
        // sending (true).
        enviar_buttonActionPerformed(evt, false);
      }
    });
    jPanel2.add(validar_button);

    enviar_button.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
    enviar_button.setText("Enviar");
    enviar_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        enviar_buttonActionPerformed(evt, true);
      }
    });
    jPanel2.add(enviar_button);

    limpar_button.setText("Limpar");
    limpar_button.setFont(new java.awt.Font("Arial", 0, 11));
    limpar_button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        limpar_buttonActionPerformed(evt);
      }
    });
    jPanel2.add(limpar_button);

    jPanel1.add(jPanel2, java.awt.BorderLayout.PAGE_END);

    jPanel3.setOpaque(false);
    jPanel3.setBorder(javax.swing.BorderFactory.createMatteBorder(0, 0, 1, 0, javax.swing.UIManager.getDefaults().getColor("CheckBoxMenuItem.selectionBackground")));
    jPanel3.setMinimumSize(new java.awt.Dimension(536, 160));
    jPanel3.setPreferredSize(new java.awt.Dimension(509, 160));

    actionLabel.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
    actionLabel.setForeground(javax.swing.UIManager.getDefaults().getColor("Desktop.background"));

    jPanel4.setOpaque(false);
    jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.LineBorder(javax.swing.UIManager.getDefaults().getColor("Desktop.background"), 0, true), "Autenticação", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.ABOVE_TOP, new java.awt.Font("Arial", 1, 11)));
    jPanel4.setMinimumSize(new java.awt.Dimension(489, 52));
    jPanel4.setLayout(new java.awt.FlowLayout(FlowLayout.CENTER, 10, 2));

    jLabel2.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setText("NIF");
    jPanel4.add(jLabel2);

    autent_nif.setFont(new java.awt.Font("Arial", 0, 11));
    autent_nif.setPreferredSize(new java.awt.Dimension(70, 23));
    // Negative top and bottom margins let the text fit inside the 23-pixel preferred height.
    autent_nif.setMargin(new java.awt.Insets(-3, 0, -5, 0));
    jPanel4.add(autent_nif);

    jLabel3.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel3.setText("Código Utilizador");
    jPanel4.add(jLabel3);

    autent_codigo.setFont(new java.awt.Font("Arial", 0, 11));
    autent_codigo.setPreferredSize(new java.awt.Dimension(94, 23));
    autent_codigo.setMargin(new java.awt.Insets(-3, 0, -5, 0));
    jPanel4.add(autent_codigo);

    jLabel4.setFont(new java.awt.Font("Arial", 1, 11));
    jLabel4.setText("Password");
    jPanel4.add(jLabel4);

    autent_pass.setFont(new java.awt.Font("Arial", 0, 11));
    autent_pass.setPreferredSize(new java.awt.Dimension(94, 23));
    autent_pass.setMargin(new java.awt.Insets(-3, 0, -5, 0));
    jPanel4.add(autent_pass);

    jLabel5.setText("Directório dos ficheiros das entidades");
    jLabel5.setFont(new java.awt.Font("Arial", 1, 11));

    searchButton.setMargin(new java.awt.Insets(1, 7, 1, 7));
    searchButton.setMinimumSize(new java.awt.Dimension(75, 20));
    searchButton.setPreferredSize(new java.awt.Dimension(75, 20));
    searchButton.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        searchButtonActionPerformed(evt);
      }
    });

    GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    // Horizontally every row spans the panel width, and the directory field and search button
    // share one row. The vertical order is authentication panel, directory label, field/button
    // row, action label, then progress bar.
    jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE).addComponent(actionLabel, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE).addComponent(progress_bar, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup().addComponent(directorio_text, GroupLayout.DEFAULT_SIZE, 468, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)).addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)).addContainerGap()));
    jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE).addComponent(jLabel5).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(directorio_text, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(actionLabel, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(progress_bar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

    jPanel1.add(jPanel3, java.awt.BorderLayout.PAGE_START);

    jScrollPane1.setOpaque(false);
    jScrollPane1.setMinimumSize(new java.awt.Dimension(509, 72));
    jScrollPane1.setPreferredSize(new java.awt.Dimension(488, 72));

    // Read-only, so the log only changes through insertLineTextArea and the clearing code in the
    // button handlers.
    logPanel_text.setEditable(false);
    logPanel_text.setFont(new java.awt.Font("Courier New", 0, 11));
    logPanel_text.setAutoscrolls(true);
    jScrollPane1.setViewportView(logPanel_text);

    jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    jMenu1.setText("Ficheiro");

    jMenuItem1.setText("Sair");
    jMenuItem1.setFont(new java.awt.Font("Arial", 1, 11));
    jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem1ActionPerformed(evt);
      }
    });
    jMenu1.add(jMenuItem1);

    jMenu1.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
    jMenuBar1.add(jMenu1);

    jMenuBar1.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N

    jMenu2.setText("Opções");
    jMenu2.setFont(new java.awt.Font("Arial", 1, 11));

    jMenuItem2.setText("Configurações");
    jMenuItem2.setFont(new java.awt.Font("Arial", 1, 11));
    jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem2ActionPerformed(evt);
      }
    });
    jMenu2.add(jMenuItem2);

    jMenuBar1.add(jMenu2);

    jMenu3.setText("Ajuda");
    jMenu3.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
    jMenuItem5.setText("Modo de Funcionamento");
    jMenuItem5.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
    jMenuItem5.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        try {
          // Opens the help archive in the platform's default browser; malformed-URL, I/O and URI
          // errors are only printed to the error stream.
          Desktop.getDesktop().browse(new URL("http://downloads.example/SGURI/downloads/Manual_LauncherRU2021.zip").toURI());
        } catch (MalformedURLException e1) {
          e1.printStackTrace();
        } catch (IOException e1) {
          e1.printStackTrace();
        } catch (URISyntaxException e1) {
          e1.printStackTrace();
        }
      }
    });

    jMenuItem4.setText("Créditos");
    jMenuItem4.setFont(new java.awt.Font("Arial", 1, 11)); // NOI18N
    jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItem4ActionPerformed(evt);
      }
    });
    // Menu order is help item first, then credits; jMenuItem3 is created but never added.
    jMenu3.add(jMenuItem5);
    jMenu3.add(jMenuItem4);
    jMenuBar1.add(jMenu3);

    setJMenuBar(jMenuBar1);

    pack();
  }// </editor-fold>

  protected void jMenuItem4ActionPerformed(ActionEvent evt) {
    //SOBRE DIALOG
    JDialog sobre = new PainelSobre(dataCenter);
    sobre.setTitle("Sobre");
    sobre.setModal(true);
    sobre.setSize(535, 185);
    sobre.setMaximumSize(new Dimension(535, 215));
    sobre.setMinimumSize(new Dimension(535, 215));
    sobre.setLocationRelativeTo(null);
    sobre.setVisible(true);
  }


  protected void jMenuItem3ActionPerformed(ActionEvent evt) {
    JOptionPane.showMessageDialog(null, "sob desenvolvimento");
  }


  protected void jMenuItem2ActionPerformed(java.awt.event.ActionEvent evt) {
    // MENU ITEM> CONFIGURACAO
    LauncherConfig lConfig = new LauncherConfig(this, true, dataCenter);
    lConfig.setLocationRelativeTo(this);
    lConfig.setAlwaysOnTop(true);
    lConfig.setVisible(true);
  }

  protected void jMenuItem1ActionPerformed(java.awt.event.ActionEvent evt) {
    // MENU ITEM> SAIR
    System.exit(0);
  }

  protected void searchButtonActionPerformed(java.awt.event.ActionEvent evt) {
    // Botao para selecionar directorio
    JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
    fileChooser.setAcceptAllFileFilterUsed(false);
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    int returnValue = fileChooser.showOpenDialog(this);
    // Cancelling or closing the chooser leaves the directory field unchanged.
    if (returnValue == JFileChooser.APPROVE_OPTION) {
      String dir = fileChooser.getSelectedFile().getAbsolutePath();
      directorio_text.setText(dir);
    }
  }

  /**
   * Reads the directory field as typed, with no check that the path exists.
   */
  protected String getWork_dir() {
    return directorio_text.getText();
  }

  protected void setWork_dir(String path) {
    directorio_text.setText(path);
  }


  /**
   * Resets every input, the progress bar, the log text and the action label so the next run starts
   * from a blank state.
   */
  protected void limpar_buttonActionPerformed(java.awt.event.ActionEvent evt) {
    directorio_text.setText("");
    autent_codigo.setText("");
    autent_nif.setText("");
    autent_pass.setText("");
    progress_bar.setValue(0);
    logPanel_text.removeAll();
    try {
      // Removing from 0 to getLength() clears the whole log in one edit.
      doc.remove(0, doc.getLength());
    } catch (BadLocationException e1) {
      e1.printStackTrace();
    }
    actionLabel.setText("");

  }


  protected void enviar_buttonActionPerformed(java.awt.event.ActionEvent evt, final boolean toSend) {
    //BUTTON ENVIAR
    if (worker != null) {
      return;
    }
    logPanel_text.removeAll();
    try {
      // Clears the previous run's log before anything new is written.
      doc.remove(0, doc.getLength());
    } catch (BadLocationException e1) {
      e1.printStackTrace();
    }

    actionLabel.setText("");
    final File file = new File(directorio_text.getText());
    // listFiles is called only for an existing directory. It returns null on an I/O error, and
    // that null, like a path that is not a directory, leads to the "invalid directory" dialog
    // below.
    File[] arr = file.isDirectory() ? file.listFiles() : null;
    if (arr != null) {

      int counter = 0;
      boolean foundSome = false;
      // Counts entries that are not directories; foundSome is simply counter > 0. For a directory
      // holding two files and one subfolder, ctr becomes 2.
      for (final File temp : arr) {
        if (!temp.isDirectory()) {
          foundSome = true;
          counter++;

        }
      }
      final int ctr = counter;
      // The bar works on a 0–100 scale and starts empty; updateProgressBar adds increments to this
      // value.
      progress_bar.setMaximum(100);
      progress_bar.setValue(0);
      if (!foundSome) {
        JOptionPane.showMessageDialog(null, "O directório indicado não contêm ficheiros.", "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
        return;
      } else {


        parar_button.setEnabled(true);
        // Credentials are read when the button is pressed, before the background run starts.
        // The password chars become a String for the data center.
        dataCenter.setNifUserPass(autent_nif.getText(), autent_codigo.getText(), new String(autent_pass.getPassword()));
        // doInBackground runs on a worker thread; done() runs on the event dispatch thread after
        // success, failure or cancellation, so the UI updates inside it are allowed.
        worker = new SwingWorker<String, Void>() {

          @Override
          protected String doInBackground() {
            try {
              return dataCenter.launchProcessAllFiles(file, ctr, toSend);
            } catch (IOException e) {
              // The IOException is wrapped in an unchecked exception so it can leave
              // doInBackground; get() in done() then rethrows it inside an ExecutionException.
              throw new RuntimeException(e);
            }
          }

          @Override
          protected void done() {
            parar_button.setEnabled(false);
            try {
              String result = get();
              // Adding 100 drives the clamped bar to its maximum whatever it had reached.
              updateProgressBar(100);
              if (toSend) {
                JOptionPane.showMessageDialog(null, "Envio concluido:\n" + result, "Concluido", javax.swing.JOptionPane.INFORMATION_MESSAGE);
              } else {
                JOptionPane.showMessageDialog(null, "Validação concluida:\n" + result, "Concluido", javax.swing.JOptionPane.INFORMATION_MESSAGE);
              }
              // Clearing the reference lets Validar or Enviar start a new run.
              worker = null;
            } catch (Exception e) {
              // Reached on failure and after Parar, because get() on a cancelled worker throws
              // CancellationException; the reset keeps new runs possible.
              worker = null;
              e.printStackTrace();
              JOptionPane.showMessageDialog(null, "Ocorreu um erro ao processar o directório\n" + e.getMessage(), "Erro", javax.swing.JOptionPane.ERROR_MESSAGE);
            }
          }
        };
        // Schedules doInBackground on a background thread and returns at once, so this handler
        // finishes while the run continues.
        worker.execute();
      }
    } else {
      JOptionPane.showMessageDialog(null, "Directorio inválido.", "Erro", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * cancel(true) interrupts the background thread; done() still runs, disabling Parar and clearing
   * the worker reference.
   */
  protected void parar_buttonActionPerformed(java.awt.event.ActionEvent evt) {
    if (worker != null) {
      worker.cancel(true);
    }
  }

  // Variables declaration
  private static javax.swing.JLabel actionLabel;
  private javax.swing.JTextField autent_codigo;
  private javax.swing.JTextField autent_nif;
  private javax.swing.JPasswordField autent_pass;
  private javax.swing.JTextField directorio_text;
  private javax.swing.JButton enviar_button;
  private javax.swing.JButton validar_button;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JMenu jMenu1;
  private javax.swing.JMenu jMenu2;
  private javax.swing.JMenu jMenu3;
  private javax.swing.JMenuBar jMenuBar1;
  private javax.swing.JMenuItem jMenuItem1;
  private javax.swing.JMenuItem jMenuItem2;
  private javax.swing.JMenuItem jMenuItem3;
  private javax.swing.JMenuItem jMenuItem4;
  private javax.swing.JMenuItem jMenuItem5;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JPanel jPanel3;
  private javax.swing.JPanel jPanel4;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JButton limpar_button;
  /**
   * Static, like doc and progress_bar, so the static helpers can reach it; each call to
   * initComponents replaces it with the newest frame's pane.
   */
  private static javax.swing.JTextPane logPanel_text;
  /**
   * Static so updateProgressBar can reach it; its maximum is set to 100 when a run starts.
   */
  private static javax.swing.JProgressBar progress_bar;
  private javax.swing.JButton parar_button;
  private javax.swing.JButton searchButton;
  // End of variables declaration
}
