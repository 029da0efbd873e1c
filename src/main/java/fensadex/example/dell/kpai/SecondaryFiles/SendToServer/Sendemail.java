/*
 * Lets the user write an email to a client and attach a PDF, prefilling the recipient and a signed
 * message body from the starting intent's extras. Each PDF button sets the shared path to the Kpai
 * folder on external storage, tries to open it, then tries a fixed sample PDF, then starts the
 * Show_pdf screen. The send button builds a send intent with the recipient, the edited subject and
 * body, and path as the attachment, and offers it through a chooser. Path is set only by a PDF
 * button, so one must be pressed before sending for an attachment to exist.
 */
package fensadex.example.dell.kpai.SecondaryFiles.SendToServer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import fensadex.example.dell.kpai.R;
import fensadex.example.dell.kpai.SecondaryFiles.Show_pdf;

import java.io.File;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Views and the path are fields so the click handlers set up in onCreate can reach them.
 */
public class Sendemail extends AppCompatActivity {
    EditText ed_clientemail;
    EditText ed_subject;
    EditText ed_msgbody;

    Button btn_sendMail ;
    Button btn_sendPI_SendEmail;
    Button btn_sendPDF_SendEmail;

String greetings="Hello";
    String clientemail;
    /**
     * Uri of the attachment, null until a PDF button is pressed.
     */
    Uri path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendemail);
        // The keyboard stays hidden when the screen opens, even though it has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        btn_sendPI_SendEmail=findViewById(R.id.ux_btn_sendpi_sendemailPage);
        btn_sendMail=findViewById(R.id.ux_btn_sendemail_sendemailPage);
        btn_sendPDF_SendEmail=findViewById(R.id.ux_btn_sendpdf_sendemailPage);
        ed_clientemail=findViewById(R.id.ux_ed_clientemail_sendemailPage);
        ed_subject=findViewById(R.id.ux_ed_subject_sendemailPage);
        ed_msgbody=findViewById(R.id.ux_ed_emailmsgbody_sendemailPage);
////get extras
        Intent intent=getIntent();
        Bundle mBundle = intent.getExtras();
        // The intent must carry extras, since getExtras returns null otherwise and this line
        // throws.
        clientemail= mBundle.getString("clientemail");
        String clientname= mBundle.getString("clientname");

        //GET USER DATA
        String username= mBundle.getString("username");
        String phonenumber= mBundle.getString("phonenumber");
        String designation= mBundle.getString("designation");
        String employeecode= mBundle.getString("employeecode");

       String emailmsgbody=greetings+" "+clientname+", \n"+"\t"+" I"
               + " am "+username
               +". \n \nRegards:"
               + " \n"+username+" \n"+designation+" \n"+employeecode
               +" \n"+phonenumber+" \n"+"Website: www.vendor.example \n CompanyMail:contact@vendor.example ";
//set data
        ed_clientemail.setText(clientemail);
        ed_msgbody.setText(emailmsgbody);

        //Onclick view pdf quote
        btn_sendPDF_SendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri.parse("content://media/external/images/media");
                // java.io.File collapses the repeated slashes, so this names the Kpai folder at
                // the root of external storage.
                File pdfFile = new File(Environment.getExternalStorageDirectory() + "///Kpai/");//File path
                // The file chosen here is the one attached when the mail is sent.
                path = Uri.fromFile(pdfFile);
               // viewPdf, pdfget and the Show_pdf start run one after another, and each launches
               // its own screen.
               viewPdf(path);

                pdfget();
                Intent i  = new Intent(Sendemail.this,Show_pdf.class);
                startActivity(i);
    }
        });

        btn_sendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message/rfc822 type limits the chooser to apps that handle that mail type.
                Intent i=new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL,new String[]{clientemail});
                i.putExtra(Intent.EXTRA_SUBJECT,ed_subject.getText().toString());
                i.putExtra(Intent.EXTRA_TEXT,ed_msgbody.getText().toString());
                //files attached to the email: the PDF the buttons chose
                ArrayList<Uri> uriList=new ArrayList<>();
                // If no PDF button was pressed, path is null and the list holds a single null
                // entry.
                uriList.add(path);
                i.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uriList);
                try {
                    // If starting the chooser throws ActivityNotFoundException, a toast is shown
                    // instead.
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(Sendemail.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //SEND PRODUCT INFORMATION
        btn_sendPI_SendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri.parse("content://media/external/images/media");
                File pdfFile = new File(Environment.getExternalStorageDirectory() + "///Kpai/");//File path
                // Same steps as the PDF quote button, so both buttons leave path pointing at the
                // same folder.
                path = Uri.fromFile(pdfFile);
                viewPdf(path);

                pdfget();
                Intent i  = new Intent(Sendemail.this,Show_pdf.class);
                startActivity(i);
            }
        });

    }
public void pdfget(){
    // A fixed path is checked on each call; when the file is absent, only a toast appears.
    File file = new File("/sdcard/kpaipdfs/sample.pdf");
    if (file.exists()) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(file), "application/pdf");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // With no app to view PDFs, a store page for a PDF reader opens instead.
            Intent storeIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader&hl=en"));
            startActivity(storeIntent);
        }
    } else {
        Toast.makeText(getApplicationContext(), "sample.pdf not found", Toast.LENGTH_LONG).show();
    }

}
    // A simple pdf viewer
    private void viewPdf(Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path,"application/pdf");
        try {
            // Unlike pdfget, a missing viewer leads to a dialog: Yes opens the store listing, and
            // No just closes it.
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("No ApplicationQuote Found");
            alertDialogBuilder.setMessage("Download one from Kpai");
            alertDialogBuilder.setPositiveButton("Yes, Please", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.adobe.reader"));
                    startActivity(intent);
                }
            });
            alertDialogBuilder.setNegativeButton("No, Thanks", null);
            alertDialogBuilder.create().show();
        }
    }

//BACK BUTTON FUNCTION
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Called after finish so the closing screen uses the given enter and exit animations.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

}
