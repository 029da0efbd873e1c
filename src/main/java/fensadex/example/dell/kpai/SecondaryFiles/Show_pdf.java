/*
 * Opens a fixed PDF path read-only, wraps the descriptor in a PdfRenderer and draws the first
 * page. The previous and next buttons then move pageIndex one step within the page range and
 * redraw. showPage updates pageIndex to match the page on screen, and the button bounds rely on
 * that. The renderer and descriptor are fields so onDestroy can close them, and either may still
 * be null if opening stopped early.
 */
package fensadex.example.dell.kpai.SecondaryFiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fensadex.example.dell.kpai.R;

import java.io.File;
import java.io.IOException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows inside the app, one page at a time, the PDF that Sendemail's pdfget opens. When the file
 * is missing or cannot be read, the page text says so and the buttons do nothing.
 */
public class Show_pdf extends AppCompatActivity {
    TextView txt_page;
    ImageView img_page;
    Button btn_previous, btn_next;
    /**
     * Both stay null when the file is missing or fails to open, which is why onDestroy checks each
     * one.
     */
    ParcelFileDescriptor fileDescriptor;
    PdfRenderer pdfRenderer;
    /**
     * Zero-based; the label adds one, so index 0 is shown as "Page 1".
     */
    int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        getSupportActionBar().setTitle("Quote PDF");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txt_page = findViewById(R.id.ux_txt_page_showPdf);
        img_page = findViewById(R.id.ux_img_page_showPdf);
        btn_previous = findViewById(R.id.ux_btn_previous_showPdf);
        btn_next = findViewById(R.id.ux_btn_next_showPdf);

        // The same file as Sendemail's pdfget.
        File file = new File("/sdcard/kpaipdfs/sample.pdf");
        // Returning here means no button listeners are ever set.
        if (!file.exists()) {
            txt_page.setText("sample.pdf not found");
            return;
        }
        // If the descriptor opens but the renderer fails, the descriptor is already stored, so
        // onDestroy still closes it.
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException e) {
            txt_page.setText("sample.pdf cannot be opened");
            return;
        }
        // The listeners are attached only after this point, so pdfRenderer is always set whenever
        // they run.
        showPage(0);

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound: on the first page, Previous is ignored.
                if (pageIndex > 0) {
                    showPage(pageIndex - 1);
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound is count minus one. With 3 pages, Next on index 2 does nothing.
                if (pageIndex < pdfRenderer.getPageCount() - 1) {
                    showPage(pageIndex + 1);
                }
            }
        });
    }

    /**
     * Renders one page onto a white bitmap of the page's own size and shows it with its number,
     * for example "Page 2 of 3".
     */
    private void showPage(int index) {
        pageIndex = index;
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering, before a later call opens another.
        PdfRenderer.Page page = pdfRenderer.openPage(index);
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled white first because render draws onto whatever the bitmap already holds.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // Closing here is safe for display because the pixels are already in the bitmap.
        page.close();
        img_page.setImageBitmap(bitmap);
        txt_page.setText("Page " + (index + 1) + " of " + pdfRenderer.getPageCount());
    }

    @Override
    protected void onDestroy() {
        // The renderer is closed before the file it reads.
        try {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            if (fileDescriptor != null) {
                fileDescriptor.close();
            }
        } catch (IOException e) {
        }
        // Reached whether or not closing threw, because the catch above ignores IOException.
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
