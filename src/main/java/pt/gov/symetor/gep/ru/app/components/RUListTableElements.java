/*
 * Shows a modal picker dialog: a table built from a caller-supplied array, a search box that
 * filters the rows as the user types, and buttons to confirm, cancel or mark every row. In
 * checkbox mode getJtestabs appends a Boolean "Sel." column, and mouse clicks, selectValues,
 * selectRows and the confirm button all read or write that last column. Each constructor builds
 * the component tree through lazy getters and only then tunes column widths. A caller then calls
 * choose, which blocks on the modal dialog until close runs and returns the checked code or codes
 * taken from column 0, or null.
 */
package pt.gov.symetor.gep.ru.app.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

import pt.gov.symetor.gep.ru.app.models.RUDefaultTableModel;
import pt.gov.symetor.gep.ru.app.renderers.RUTableCellRenderer;

public class RUListTableElements extends JDialog {
    private static final long serialVersionUID = 1L;
    private Object[][] elements;
    /**
     * Placeholder headers; every constructor replaces them with the caller's labels before the
     * table is built.
     */
    private String[] labels = new String[]{"codigo", "profissão"};
    private JPanel jContentPane = null;
    private JPanel jpsearch = null;
    private JLabel jLabel = null;
    private JTextField search = null;
    private JPanel jpsouth = null;
    private JPanel jpn = null;
    private JPanel jps = null;
    private JPanel jpw = null;
    private JPanel jpe = null;
    private JScrollPane spestabs = null;
    private JTable jtestabs = null;
    /**
     * Shared by getJtestabs, which installs it, and filter, which swaps its row filter on each
     * keystroke.
     */
    private TableRowSorter<RUDefaultTableModel> sorter;
    private JPanel jpcenter = null;
    private String actionLabel = "Inserir";
    private JButton jsave;
    private JButton jselect;
    /**
     * Current state of the select-all toggle; flipped on each selectValues call and used both as
     * the value written to every row and to choose the button text.
     */
    private boolean select = false;
    private boolean checkBox;
    private boolean single;
    /**
     * Stays null until a button or a double-click sets it; choose turns both null and "" into a
     * null return.
     */
    private String result;

    /**
     * initialize must run first because it builds jtestabs through the content-pane getters; the
     * later width settings then override the 60-pixel maximum that getJtestabs gives column 0.
     */
    public RUListTableElements(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single) {
        this.elements = elements;
        this.checkBox = checkbox;
        this.single = single;
        this.labels = labels;
        this.initialize();
        this.jtestabs.getColumnModel().getColumn(0).setMaxWidth(300);
        this.jtestabs.getColumnModel().getColumn(0).setResizable(true);
    }

    public RUListTableElements(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single, String title, boolean worker) {
        this.elements = elements;
        this.checkBox = checkbox;
        this.single = single;
        this.labels = labels;
        this.initialize(title);
        // With worker set, column 0 is capped at 70 and column 1 ends with min and max both 125,
        // so it keeps a 125-pixel width even though resizing is allowed.
        if (worker) {
            this.jtestabs.getColumnModel().getColumn(0).setMaxWidth(70);
            this.jtestabs.getColumnModel().getColumn(1).setMinWidth(70);
            this.jtestabs.getColumnModel().getColumn(1).setResizable(true);
            this.jtestabs.getColumnModel().getColumn(1).setMaxWidth(125);
            this.jtestabs.getColumnModel().getColumn(1).setMinWidth(125);
            this.jtestabs.getColumnModel().getColumn(1).setResizable(true);
        }
    }

    /**
     * Same build as the first constructor, then narrows the first three columns to 75 pixels and
     * uses 60-pixel rows in a wider 600 by 350 dialog; at least three columns are required or
     * getColumn throws.
     */
    public RUListTableElements(JPanel owner, Object[][] elements, String[] labels, boolean checkbox, boolean single, boolean grv) {
        this.elements = elements;
        this.checkBox = checkbox;
        this.single = single;
        this.labels = labels;
        this.initialize();
        this.jtestabs.getColumnModel().getColumn(0).setMaxWidth(75);
        this.jtestabs.getColumnModel().getColumn(0).setMinWidth(75);
        this.jtestabs.getColumnModel().getColumn(0).setResizable(true);
        this.jtestabs.getColumnModel().getColumn(1).setMaxWidth(75);
        this.jtestabs.getColumnModel().getColumn(2).setMaxWidth(75);
        this.jtestabs.setRowHeight(60);
        this.jtestabs.setRowMargin(0);
        this.setSize(600, 350);
        this.setMinimumSize(new Dimension(600, 350));
    }

    private void initialize() {
        this.setSize(500, 350);
        this.setMinimumSize(new Dimension(500, 350));
        this.setModal(true);
        // 0 is DO_NOTHING_ON_CLOSE, so the window listener below is what closes the dialog; that
        // path leaves result as it was.
        this.setDefaultCloseOperation(0);
        // Building the content pane here triggers the chain of lazy getters that creates the
        // table, sorter and scroll pane.
        this.setContentPane(this.getJContentPane());
        this.setTitle("Tabela de Pesquisas");
        this.setLocationRelativeTo(null);
        this.addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosing(WindowEvent e) {
                RUListTableElements.this.close();
            }
        });
    }

    private void initialize(String title) {
        this.setSize(500, 350);
        this.setMinimumSize(new Dimension(500, 350));
        this.setModal(true);
        this.setDefaultCloseOperation(0);
        this.setContentPane(this.getJContentPane());
        this.setTitle(title);
        this.setLocationRelativeTo(null);
        this.addWindowListener(new WindowAdapter(){

            @Override
            public void windowClosing(WindowEvent e) {
                RUListTableElements.this.close();
            }
        });
    }

    private JPanel getJContentPane() {
        if (this.jContentPane == null) {
            this.jContentPane = new JPanel();
            this.jContentPane.setLayout(new BorderLayout());
            this.jContentPane.setBackground(Color.white);
            this.jContentPane.setPreferredSize(new Dimension(288, 300));
            this.jContentPane.setMinimumSize(new Dimension(288, 300));
            this.jContentPane.add(this.getJNorth(), "North");
            this.jContentPane.add(this.getJpcenter(), "Center");
            this.jContentPane.add(this.getBpSouth(), "South");
        }
        return this.jContentPane;
    }

    /**
     * Hiding the modal dialog is what lets the blocked setVisible call in choose return.
     */
    private void close() {
        this.setVisible(false);
        this.dispose();
    }

    private JPanel getJpsearch() {
        if (this.jpsearch == null) {
            this.jLabel = new JLabel();
            this.jLabel.setText("Procurar: ");
            this.jLabel.setHorizontalTextPosition(4);
            this.jLabel.setHorizontalAlignment(4);
            this.jLabel.setBackground(Color.white);
            this.jLabel.setFont(new Font("Arial", 1, 11));
            this.jLabel.setOpaque(true);
            this.jpsearch = new JPanel();
            // getJpsearch re-enters here, but jpsearch was assigned on the line above, so the call
            // returns the same panel instead of recursing; 0 is BoxLayout.X_AXIS.
            this.jpsearch.setLayout(new BoxLayout(this.getJpsearch(), 0));
            this.jpsearch.setPreferredSize(new Dimension(0, 20));
            this.jpsearch.setBackground(Color.white);
            this.jpsearch.add(this.jLabel, null);
            this.jpsearch.add(this.getSearch(), null);
            JButton clear = new JButton("apagar");
            clear.addActionListener(new ActionListener(){

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Clearing the text fires removeUpdate on the document, which reruns filter
                    // with an empty pattern and shows every row again.
                    RUListTableElements.this.search.setText("");
                }
            });
            this.jpsearch.add(clear);
        }
        return this.jpsearch;
    }

    private JTextField getSearch() {
        if (this.search == null) {
            this.search = new JTextField();
            this.search.setFont(new Font("Arial", 0, 11));
            this.search.setPreferredSize(new Dimension(200, 22));
            // Negative top and bottom insets shrink the field's inner padding so it fits the
            // 20-pixel search row.
            this.search.setMargin(new Insets(-3, 0, -5, 0));
            // Every kind of document change re-filters, so the table tracks the text on each
            // keystroke, paste or deletion.
            this.search.getDocument().addDocumentListener(new DocumentListener(){

                @Override
                public void changedUpdate(DocumentEvent e) {
                    RUListTableElements.this.filter();
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    RUListTableElements.this.filter();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    RUListTableElements.this.filter();
                }
            });
        }
        return this.search;
    }

    /**
     * Despite the field name, this panel is placed at the top of the dialog: thin white padding
     * panels on four sides around the search row.
     */
    private JPanel getJNorth() {
        if (this.jpsouth == null) {
            this.jpsouth = new JPanel();
            this.jpsouth.setLayout(new BorderLayout());
            this.jpsouth.add(this.getJpn(), "North");
            this.jpsouth.add(this.getJps(), "South");
            this.jpsouth.add(this.getJpsearch(), "Center");
            this.jpsouth.add(this.getJpw(), "West");
            this.jpsouth.add(this.getJpe(), "East");
        }
        return this.jpsouth;
    }

    private JPanel getJpn() {
        if (this.jpn == null) {
            this.jpn = new JPanel();
            this.jpn.setLayout(new GridBagLayout());
            this.jpn.setPreferredSize(new Dimension(0, 5));
            // A 2-pixel gray line along the top edge separates the search area from the window
            // title.
            this.jpn.setBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, Color.gray));
            this.jpn.setBackground(Color.white);
        }
        return this.jpn;
    }

    private JPanel getJps() {
        if (this.jps == null) {
            this.jps = new JPanel();
            this.jps.setLayout(new GridBagLayout());
            this.jps.setPreferredSize(new Dimension(0, 10));
            this.jps.setBackground(Color.white);
        }
        return this.jps;
    }

    private JPanel getJpw() {
        if (this.jpw == null) {
            this.jpw = new JPanel();
            this.jpw.setLayout(new GridBagLayout());
            this.jpw.setPreferredSize(new Dimension(5, 0));
            this.jpw.setBackground(Color.white);
        }
        return this.jpw;
    }

    private JPanel getJpe() {
        if (this.jpe == null) {
            this.jpe = new JPanel();
            this.jpe.setLayout(new GridBagLayout());
            this.jpe.setPreferredSize(new Dimension(5, 0));
            this.jpe.setBackground(Color.white);
        }
        return this.jpe;
    }

    private JScrollPane getSpestabs() {
        if (this.spestabs == null) {
            this.spestabs = new JScrollPane();
            // spestabs is assigned before the table is built, which getJtestabs relies on when it
            // sets the viewport background.
            this.spestabs.setViewportView(this.getJtestabs());
        }
        return this.spestabs;
    }

    private JTable getJtestabs() {
        if (this.jtestabs == null) {
            // Widens both headers and data by one column: e.g. labels {"codigo","profissão"}
            // become {"codigo","profissão","Sel."} and a row [c, p] becomes [c, p, false]; each
            // source row needs at least as many cells as the original labels.
            if (this.checkBox) {
                String[] nlabels = new String[this.labels.length + 1];
                for (int i = 0; i < this.labels.length; ++i) {
                    nlabels[i] = this.labels[i];
                }
                nlabels[this.labels.length] = "Sel.";
                this.labels = nlabels;
                int labelsize = this.labels.length;
                int elementssize = this.elements.length;
                Object[][] nobj = new Object[this.elements.length][this.labels.length];
                for (int i = 0; i < elementssize; ++i) {
                    for (int j = 0; j < labelsize - 1; ++j) {
                        nobj[i][j] = this.elements[i][j];
                    }
                    nobj[i][labelsize - 1] = false;
                }
                this.elements = nobj;
            }
            RUDefaultTableModel model = new RUDefaultTableModel(this.labels, this.checkBox, this.single);
            model.setData(this.elements);
            this.jtestabs = new JTable(model);
            this.jtestabs.setDefaultRenderer(String.class, new RUTableCellRenderer(2));
            this.jtestabs.setShowVerticalLines(false);
            this.jtestabs.setSelectionForeground(Color.black);
            this.jtestabs.setSelectionBackground(SystemColor.inactiveCaption);
            // 0 is SINGLE_SELECTION, so getSelectedRow in the mouse handler refers to the one
            // clicked row.
            this.jtestabs.setSelectionMode(0);
            this.sorter = new TableRowSorter<RUDefaultTableModel>(model);
            ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            // An UNSORTED key keeps the model's row order at first while still letting header
            // clicks sort.
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.UNSORTED));
            this.sorter.setSortKeys(sortKeys);
            this.jtestabs.setRowSorter(this.sorter);
            this.jtestabs.getTableHeader().setReorderingAllowed(false);
            this.jtestabs.getTableHeader().setResizingAllowed(true);
            this.jtestabs.getColumnModel().getColumn(0).setMaxWidth(60);
            if (this.checkBox) {
                // The appended check column is the last one, so its index is labels.length - 1
                // after the widening above.
                this.jtestabs.getColumnModel().getColumn(this.labels.length - 1).setMaxWidth(30);
            }
            this.jtestabs.addMouseListener(new MouseAdapter(){

                @Override
                public void mouseClicked(MouseEvent evt) {
                    // With no row selected getSelectedRow returns -1 and getValueAt throws; if the
                    // last column holds no Boolean the cast fails; both land in the catch below.
                    try {
                        // A double-click also delivers a first event with count 1, which already
                        // toggled the cell before this branch runs.
                        if (evt.getClickCount() == 2) {
                            // In single mode this test is always false, so a double-click always
                            // checks the row; in multi mode a checked row is unchecked.
                            if (!RUListTableElements.this.single && ((Boolean)RUListTableElements.this.jtestabs.getValueAt(RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1)).booleanValue()) {
                                RUListTableElements.this.jtestabs.setValueAt(false, RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1);
                            } else {
                                RUListTableElements.this.jtestabs.setValueAt(true, RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1);
                            }
                            // Single mode treats a double-click as a confirmation: the first
                            // checked row in view order supplies the code and the dialog closes.
                            if (RUListTableElements.this.single) {
                                int nrow = RUListTableElements.this.jtestabs.getRowCount();
                                int nrcol = RUListTableElements.this.jtestabs.getColumnCount();
                                for (int i = 0; i < nrow; ++i) {
                                    if (!((Boolean)RUListTableElements.this.jtestabs.getValueAt(i, nrcol - 1)).booleanValue() || !RUListTableElements.this.single) continue;
                                    RUListTableElements.this.result = RUListTableElements.this.jtestabs.getValueAt(i, 0).toString();
                                    break;
                                }
                                RUListTableElements.this.close();
                            }
                        } else if (evt.getClickCount() == 1) {
                            if (((Boolean)RUListTableElements.this.jtestabs.getValueAt(RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1)).booleanValue()) {
                                RUListTableElements.this.jtestabs.setValueAt(false, RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1);
                            } else {
                                RUListTableElements.this.jtestabs.setValueAt(true, RUListTableElements.this.jtestabs.getSelectedRow(), RUListTableElements.this.jtestabs.getColumnCount() - 1);
                            }
                        }
                    }
                    catch (Exception exception) {
                        // clicks that hit no row are ignored
                    }
                }
            });
            JTableHeader header = this.jtestabs.getTableHeader();
            header.setFont(new Font("Arial", 1, 11));
            this.spestabs.getViewport().setBackground(new Color(250, 250, 250));
        }
        return this.jtestabs;
    }

    /**
     * Builds a case-insensitive pattern by hand: each letter or digit becomes a two-character
     * class and every other character is quoted. E.g. "Jo." gives ".*[jJ][oO]\Q.\E.*".
     */
    private void filter() {
        String m = this.search.getText();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.length(); ++i) {
            char c = m.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append('[').append(Character.toLowerCase(c)).append(Character.toUpperCase(c)).append(']');
            } else {
                // regex metacharacters are matched literally
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // regexFilter with no column indices keeps a row when any of its cells matches, so the
        // search covers every column.
        this.sorter.setRowFilter(RowFilter.regexFilter(".*" + sb + ".*"));
    }

    /**
     * Forces the centre panel holding the table to refresh its look and redraw.
     */
    public void closeDetails() {
        this.jpcenter.updateUI();
        this.jpcenter.repaint();
    }

    private JPanel getJpcenter() {
        if (this.jpcenter == null) {
            this.jpcenter = new JPanel();
            this.jpcenter.setLayout(new BorderLayout());
            this.jpcenter.add(this.getSpestabs(), "Center");
        }
        return this.jpcenter;
    }

    private JPanel getBpSouth() {
        JPanel jpbuttons = new JPanel();
        // 1 is FlowLayout.CENTER, with 50 pixels between buttons and no vertical gap.
        jpbuttons.setLayout(new FlowLayout(1, 50, 0));
        jpbuttons.setBackground(Color.WHITE);
        JButton jcancel = new JButton("fechar");
        JButton jselect = new JButton("Escolher Todos");
        this.jselect = jselect;
        this.jsave = new JButton(this.actionLabel);
        jcancel.setSize(new Dimension(200, 25));
        jcancel.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // Cancelling clears any code stored earlier, so choose returns null.
                RUListTableElements.this.result = null;
                RUListTableElements.this.close();
            }
        });
        this.jsave.setSize(new Dimension(200, 25));
        this.jsave.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                // getRowCount counts only the rows the current filter shows, so checked rows
                // hidden by the search are not collected.
                int nrow = RUListTableElements.this.jtestabs.getRowCount();
                int nrcol = RUListTableElements.this.jtestabs.getColumnCount();
                // Starting from "" means the first multi-mode match skips the null branch and is
                // appended directly, giving e.g. "A;B;" for checked codes A and B.
                RUListTableElements.this.result = "";
                for (int i = 0; i < nrow; ++i) {
                    if (((Boolean)RUListTableElements.this.jtestabs.getValueAt(i, nrcol - 1)).booleanValue() && RUListTableElements.this.single) {
                        RUListTableElements.this.result = RUListTableElements.this.jtestabs.getValueAt(i, 0).toString();
                        break;
                    }
                    if (((Boolean)RUListTableElements.this.jtestabs.getValueAt(i, nrcol - 1)).booleanValue() && !RUListTableElements.this.single) {
                        if (RUListTableElements.this.result == null) {
                            RUListTableElements.this.result = String.valueOf(RUListTableElements.this.jtestabs.getValueAt(i, 0).toString()) + ";";
                            continue;
                        }
                        RUListTableElements.this.result = String.valueOf(RUListTableElements.this.result) + RUListTableElements.this.jtestabs.getValueAt(i, 0).toString() + ";";
                    }
                }
                // With nothing checked the dialog stays open after the notice; 1 is
                // INFORMATION_MESSAGE.
                if (RUListTableElements.this.result.length() == 0) {
                    JOptionPane.showMessageDialog(null, "Não seleccionou nenhuma linha.", "Aviso", 1);
                } else {
                    RUListTableElements.this.close();
                }
            }
        });
        jselect.addActionListener(new ActionListener(){

            @Override
            public void actionPerformed(ActionEvent e) {
                RUListTableElements.this.selectValues();
            }
        });
        // The select-all button is shown only in multi mode.
        if (!this.single) {
            jpbuttons.add(jselect);
        }
        jpbuttons.add(this.jsave);
        jpbuttons.add(jcancel);
        return jpbuttons;
    }

    public void selectValues() {
        if (this.select) {
            this.select = false;
        } else {
            this.select = true;
        }
        // Only the rows visible under the current filter are set, since the loop runs over view
        // rows.
        for (int cont = 0; cont < this.jtestabs.getRowCount(); ++cont) {
            this.jtestabs.setValueAt(this.select, cont, this.jtestabs.getColumnCount() - 1);
        }
        if (!this.select) {
            this.jselect.setText("Escolher Todos");
        } else {
            this.jselect.setText("Limpar");
        }
    }

    /**
     * jsave exists once a constructor has built the south panel, so this must be called after
     * construction.
     */
    public void setActionLabel(String label) {
        this.actionLabel = label;
        this.jsave.setText(this.actionLabel);
    }

    /**
     * Checks every visible row whose column 0 text equals one of the codes, stopping early once
     * the match count reaches codes.length. E.g. codes {"A","B"} over rows A, C, B returns after
     * the third row; with an empty array it returns after the first row without checking anything.
     */
    public void selectRows(String[] codes) {
        int n = codes.length;
        int nrrow = this.jtestabs.getRowCount();
        int nrcol = this.jtestabs.getColumnCount();
        int tmp = 0;
        for (int i = 0; i < nrrow; ++i) {
            for (int j = 0; j < n; ++j) {
                if (this.jtestabs.getValueAt(i, 0).toString().compareTo(codes[j]) != 0) continue;
                this.jtestabs.setValueAt(true, i, nrcol - 1);
                ++tmp;
            }
            if (n != tmp) continue;
            return;
        }
    }

    /**
     * setVisible blocks on the modal dialog until close runs; an empty result is mapped to null,
     * so callers see null, one code, or codes each ending in ";".
     */
    public String choose() {
        this.setVisible(true);
        return this.result == null ? null : (this.result.length() > 0 ? this.result : null);
    }

    /**
     * Gives callers direct access to the table, e.g. to change column widths or read cells.
     */
    public JTable getJtableelementos() {
        return this.jtestabs;
    }

    public void setTitulo(String title) {
        this.setTitle(title);
    }
}
