/*
 * Holds one bank record: its id, an s_id and a bank name, with plain getters and setters that
 * store values without checking them.
 */
package fensadex.example.dell.kpai.Database;

public class BankBean
{

    int bank_id;
    int s_id;
    String bank_name;

    public BankBean()
    {

    }

    /**
     * Leaves bank_id at 0, so setBank_id must be called before the id means anything.
     */
    public BankBean(int s_id, String bank_name)
    {
        this.s_id = s_id;
        this.bank_name = bank_name;
    }


    public int getBank_id()
    {
        return bank_id;
    }

    public void setBank_id(int bank_id)
    {
        this.bank_id = bank_id;
    }

    public int getS_id()
    {
        return s_id;
    }

    public void setS_id(int s_id)
    {
        this.s_id = s_id;
    }

    public String getBank_name()
    {
        return bank_name;
    }

    public void setBank_name(String bank_name)
    {
        this.bank_name = bank_name;
    }

}
