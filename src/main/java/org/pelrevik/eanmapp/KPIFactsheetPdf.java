package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPRow;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPTableEventAfterSplit;
import com.itextpdf.text.pdf.PdfWriter;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.pelrevik.dashboard.DashBoardTabFragment;
import org.pelrevik.dashboard.PdfValueConstants;

/**
 * Builds the KPI fact-sheet PDF in the public Downloads folder and opens it in a PDF viewer. All
 * the work happens in the constructor, so creating an instance writes the file.
 *
 * The heading rows (block, sub center, village) come from PdfValueConstants, which the dashboard
 * sets. The KPI values are the counts the KPI tab shows: they are read from the text views of the
 * dashboard page on screen, since PdfValueConstants holds no KPI values.
 */
public class KPIFactsheetPdf {
    Context context;
    String fileName;

    /**
     * Labels and text-view ids of the KPI rows, in the order of the tab. A null id marks a section
     * heading row.
     */
    private static final Object[][] KPI_ROWS = {
            {"Pregnant Women", null},
            {"Estimated PW", R.id.tv_pw_estimated_pw},
            {"PW Registered", R.id.tv_pw_registered},
            {"High Risk PW Registered", R.id.tv_pw_high_risk_registered},
            {"Severely Anaemic PW Registered (Hb < 7)", R.id.tv_pw_severe_registered},
            {"PW Registered in 1st Trimester", R.id.tv_pw_1_trimester_registered},
            {"PW at Present", R.id.tv_pw_present},
            {"Children", null},
            {"Estimated Children", R.id.tv_pw_estimated_child},
            {"Children below 1 Year Registered", R.id.tv_child_1_registered},
            {"Low Birth Weight Children Registered", R.id.tv_child_lbw_registered},
            {"Children Registered within 30 Days of Birth", R.id.tv_child_1_with_in_30_days},
            {"Children within 30 Days (Child Section)", R.id.tv_child_1_with_in_30_days_in_child_section},
            {"ANC Services", null},
            {"PW Registered", R.id.tv_anc_registered_pw},
            {"ANC 1", R.id.tv_anc_anc1_registered},
            {"ANC 2", R.id.tv_anc_anc2_registered},
            {"ANC 3", R.id.tv_anc_anc3_registered},
            {"ANC 4", R.id.tv_anc_4anc_registered},
            {"At least 3 ANC", R.id.tv_anc_anc_any3_registered},
            {"All ANC", R.id.tv_anc_all_anc_registered},
            {"Full ANC", R.id.tv_anc_full_anc_registered},
            {"Delivery Outcome", null},
            {"Deliveries Reported", R.id.tv_do_delivery_reported},
            {"Live Births", R.id.tv_do_live_birth},
            {"Still Births", R.id.tv_do_still_birth},
            {"Low Birth Weight", R.id.tv_do_lbw},
            {"Institutional Deliveries", R.id.tv_do_institutional_delivery_total},
            {"Institutional - Public", R.id.tv_do_public_institution},
            {"Institutional - Private", R.id.tv_do_private_institution},
            {"C-Section Deliveries", R.id.tv_do_c_section_delivery_total},
            {"C-Section - Public", R.id.tv_do_c_section_public},
            {"C-Section - Private", R.id.tv_do_c_section_private},
            {"Home Deliveries", R.id.tv_do_home_delivery_total},
            {"Home Deliveries by SBA", R.id.tv_do_home_sba},
            {"Home Deliveries by Non-SBA", R.id.tv_do_home_not_sba},
            {"Immunization", null},
            {"BCG Coverage", R.id.tv_bcg_coverage},
            {"Measles Coverage", R.id.tv_measles_coverage},
            {"Birth Dose", R.id.tv_imm_birth_dose},
            {"Full Immunization", R.id.tv_full_immunization},
    };

    /**
     * fileName is the report title and the name of the saved file ("KPI Factsheet" gives
     * Download/KPI Factsheet.pdf). dueDate is passed on like in the other dashboard PDFs and not
     * printed. Any exception is printed and swallowed, so callers get no signal when the PDF was
     * not produced.
     */
    public KPIFactsheetPdf(Context context, String fileName, String dueDate) {

        this.context = context;
        this.fileName = fileName;

        try {
            String pdfDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            File pdfDir = new File(pdfDirPath);
            if (!pdfDir.exists()) {
                pdfDir.mkdirs();
            }
            final File fileLocation = new File(pdfDir, (fileName.trim() + ".pdf"));
            // If writing fails, control jumps to the catch and no viewer is opened.
            createPdf(fileLocation.getAbsolutePath(), dueDate);

            Uri path1 = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.demo.provider", fileLocation);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(path1, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole report to path. Closing the document finalizes the file, so it happens only
     * after every table has been added.
     */
    private void createPdf(String path, String dueDate) throws IOException, DocumentException {

        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();

        Font f1 = new Font();
        f1.setStyle(Font.BOLD);

        // One BorderEvent is shared by every table, so its row count is set right before each add.
        BorderEvent event = new BorderEvent();
        View sheetView = getKpiSheetView();

        addHeadingRow(document, f1, event, "BLOCK", PdfValueConstants.pdfBlockName);
        addHeadingRow(document, f1, event, "SUB CENTER", PdfValueConstants.pdfSubCenterName);
        addHeadingRow(document, f1, event, "VILLAGE", PdfValueConstants.pdfVillageName);
        addHeadingRow(document, f1, event, "FINANCIAL YEAR", getFinancialYear(sheetView));
        addHeadingRow(document, f1, event, "TYPE:", fileName);

        PdfPTable pdfPTable_empty = newTable(1, event);
        PdfPCell reportnamecell = new PdfPCell(new Phrase(fileName, f1));
        reportnamecell.setBorder(Rectangle.NO_BORDER);
        reportnamecell.setBackgroundColor(BaseColor.WHITE);
        reportnamecell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        reportnamecell.setMinimumHeight(30);
        reportnamecell.setPaddingLeft(20);
        pdfPTable_empty.addCell(reportnamecell);
        event.setRowCount(pdfPTable_empty.getRows().size());
        document.add(pdfPTable_empty);

        // Two columns: the header row and every KPI row add two cells; a section row spans both.
        PdfPTable table2 = newTable(2, event);
        table2.setWidths(new float[]{3f, 1f});
        table2.setHeaderRows(1);

        PdfPCell namecell = new PdfPCell(new Phrase("Indicator"));
        namecell.setBorder(Rectangle.NO_BORDER);
        namecell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        namecell.setBackgroundColor(BaseColor.CYAN);
        namecell.setPadding(5);
        namecell.setMinimumHeight(30);
        table2.addCell(namecell);

        PdfPCell valuecell = new PdfPCell(new Phrase("Value"));
        valuecell.setBorder(Rectangle.NO_BORDER);
        valuecell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valuecell.setHorizontalAlignment(Element.ALIGN_CENTER);
        valuecell.setBackgroundColor(BaseColor.MAGENTA);
        valuecell.setPadding(5);
        valuecell.setMinimumHeight(30);
        table2.addCell(valuecell);

        for (int i = 0; i < KPI_ROWS.length; i++) {
            String label = (String) KPI_ROWS[i][0];
            if (KPI_ROWS[i][1] == null) {
                PdfPCell sectionCell = new PdfPCell(new Phrase("     " + label, f1));
                sectionCell.setColspan(2);
                sectionCell.setBorder(Rectangle.NO_BORDER);
                sectionCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                sectionCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                sectionCell.setMinimumHeight(30);
                table2.addCell(sectionCell);
                continue;
            }

            PdfPCell labelCell = new PdfPCell(new Phrase(label));
            labelCell.setBorder(Rectangle.NO_BORDER);
            labelCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            labelCell.setPaddingLeft(10);
            labelCell.setMinimumHeight(30);
            table2.addCell(labelCell);

            PdfPCell kpiValueCell = new PdfPCell(new Phrase(getKpiValue(sheetView, (Integer) KPI_ROWS[i][1])));
            kpiValueCell.setBorder(Rectangle.NO_BORDER);
            kpiValueCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            kpiValueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            kpiValueCell.setMinimumHeight(30);
            table2.addCell(kpiValueCell);
        }

        event.setRowCount(table2.getRows().size());
        document.add(table2);

        Toasty.normal(context, R.string.alert_pdf_created, Toast.LENGTH_LONG).show();

        document.close();
    }

    /** A table in the style of the dashboard PDFs: 500 points wide, no cell borders. */
    private PdfPTable newTable(int columns, BorderEvent event) {
        PdfPTable table = new PdfPTable(columns);
        table.setTotalWidth(500);
        table.setLockedWidth(true);
        table.setTableEvent(event);
        table.setWidthPercentage(100);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.setSplitLate(false);
        return table;
    }

    /** Adds one shaded label/value row of the heading, like BLOCK or VILLAGE. */
    private void addHeadingRow(Document document, Font f1, BorderEvent event, String name, String value) throws DocumentException {
        PdfPTable headingTable = newTable(2, event);

        // The leading spaces indent the label inside its shaded cell.
        PdfPCell nameCell = new PdfPCell(new Phrase("     " + name, f1));
        nameCell.setBorder(Rectangle.NO_BORDER);
        nameCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        nameCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        nameCell.setMinimumHeight(30);
        headingTable.addCell(nameCell);

        PdfPCell valueCell = new PdfPCell(new Phrase(value, f1));
        valueCell.setBorder(Rectangle.NO_BORDER);
        valueCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        valueCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        valueCell.setMinimumHeight(30);
        headingTable.addCell(valueCell);

        event.setRowCount(headingTable.getRows().size());
        document.add(headingTable);
    }

    /**
     * The view of the dashboard page on screen. The dashboard pager resumes only its current page,
     * so the resumed DashBoardTabFragment is the KPI page whose download button was pressed. Any
     * other host falls back to the whole window.
     */
    private View getKpiSheetView() {
        View sheetView = ((Activity) context).getWindow().getDecorView();
        if (context instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) context).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DashBoardTabFragment && fragment.isResumed() && fragment.getView() != null) {
                    sheetView = fragment.getView();
                }
            }
        }
        return sheetView;
    }

    /** The count the KPI tab shows in the text view viewId, or "" when the view is not there. */
    private String getKpiValue(View sheetView, int viewId) {
        TextView textView = (TextView) sheetView.findViewById(viewId);
        if (textView == null) {
            return "";
        }
        return textView.getText().toString();
    }

    /** The financial year chosen on the page; PdfValueConstants.pdfFinancialYearName without a spinner. */
    private String getFinancialYear(View sheetView) {
        Spinner spinner = (Spinner) sheetView.findViewById(R.id.spin_finance);
        if (spinner == null || spinner.getSelectedItem() == null) {
            return PdfValueConstants.pdfFinancialYearName;
        }
        return spinner.getSelectedItem().toString();
    }

    // Draws the table borders, leaving out the top or bottom line where a table is split across pages.
    class BorderEvent implements PdfPTableEventAfterSplit {

        protected int rowCount;
        protected boolean bottom = true;
        protected boolean top = true;

        public void setRowCount(int rowCount) {
            this.rowCount = rowCount;
        }

        @Override
        public void splitTable(PdfPTable table) {
            if (table.getRows().size() != rowCount) {
                bottom = false;
            }
        }

        @Override
        public void afterSplitTable(PdfPTable table, PdfPRow startRow,
                                    int startIdx) {
            if (table.getRows().size() != rowCount) {
                rowCount = table.getRows().size();
                top = false;
            }
        }

        @Override
        public void tableLayout(PdfPTable table, float[][] widths,
                                float[] heights, int headerRows, int rowStart,
                                PdfContentByte[] canvases) {
            float x;
            float y1 = heights[0];
            float y2 = heights[heights.length - 1];
            PdfContentByte cb = canvases[PdfPTable.LINECANVAS];
            for (int i = 0; i < widths[0].length; i++) {
                x = widths[0][i];
                cb.moveTo(x, y1);
                cb.lineTo(x, y2);
            }
            x = widths[0][0];
            float x2 = widths[0][widths[0].length - 1];
            // horizontal lines; the top line is skipped after a split
            int step = top ? 0 : 1;
            for (int i = step; i < (bottom ? heights.length : heights.length - 1); i++) {
                cb.moveTo(x, heights[i]);
                cb.lineTo(x2, heights[i]);
            }
            cb.stroke();
            cb.resetRGBColorStroke();
            bottom = true;
            top = true;
        }

    }
}
