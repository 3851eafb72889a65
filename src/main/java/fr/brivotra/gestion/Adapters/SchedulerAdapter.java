/*
 * Renders a mixed list of scheduled operations, accounts, divider lines and text messages in one
 * RecyclerView. The caller passes a List<Object>; getItemViewType picks the row kind from each
 * element's runtime type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts the same element back to fill it. Each time an operation row is bound, it opens the
 * default Realm to find its account's currency and closes that instance before returning. The
 * constructor's click listener is attached only to operation rows.
 */
package fr.brivotra.gestion.Adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.Models.Finance.Account;
import fr.brivotra.gestion.Models.ForecastOperation;
import fr.brivotra.gestion.R;
import fr.brivotra.gestion.Tools.Converter;
import fr.brivotra.gestion.Tools.Tools;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class SchedulerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private Context context;
    private View.OnClickListener listener;

	/**
	 * View type codes route both creation and binding, so they must stay distinct.
	 */
	private final int OPERATION = 0;
	private final int ACCOUNT   = 1;
	private final int DIVIDER   = 2;
	private final int NODATA    = 3;
	
	private List<Object> values = new ArrayList<>();

	public SchedulerAdapter(Context context, View.OnClickListener listener)
	{
		this.context  = context;
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list itself rather than a copy.
	 */
	public void refresh(List<Object> values)
	{
		this.values = values;
		notifyDataSetChanged();
	}
	   
	@Override
	public int getItemViewType(int position)
	{
		// Checks run in order: ForecastOperation, Account, then String. Any String other than
		// "divider" is a message row, while "divider" and any other type become a divider. For
		// example, ["divider", "No operation", account] gives DIVIDER, NODATA, ACCOUNT.
		if(values.get(position) instanceof ForecastOperation) {
			return OPERATION;
        }
		else if(values.get(position) instanceof Account) {
			return ACCOUNT;
        }
		else if(values.get(position) instanceof String && !values.get(position).equals("divider")) {
            return NODATA;
        }
		else {
            return DIVIDER;
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The holder stays null only for a viewType outside the four codes, and getItemViewType
		// never returns one.
		RecyclerView.ViewHolder holder = null;
		switch (viewType)
		{
			case OPERATION:
				View operationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_scheduler_account, parent, false);
                holder = new OperationViewHolder(operationView);
                break;
			case ACCOUNT:
				View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_service, parent, false);
				holder = new AccountViewHolder(rowView);
                break;
            case DIVIDER:
                View lineView = new View(context);
                // The line is one raw pixel tall, not one dp, with a 10dp start margin.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lineParams.setMargins(Converter.DPToPixel(context, 10), 0, 0, 0);
                lineView.setLayoutParams(lineParams);
                lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.white_3));
                holder = new DividerViewHolder(lineView);
                break;
			case NODATA:
				TextView textView = new TextView(context);
				LinearLayout.LayoutParams paramsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The 20 top margin is in raw pixels, so the gap changes with screen density.
				paramsText.setMargins(0, 20, 0 , 0);
				textView.setLayoutParams(paramsText);
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setTextColor(ContextCompat.getColor(context, R.color.black_3));
				holder = new TextViewHolder(textView);
                break;
		}
		return holder;
	}
       
    @Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		switch (viewHolder.getItemViewType())
		{
			case OPERATION:
				OperationViewHolder operationViewHolder = (OperationViewHolder) viewHolder;
				operationViewHolder.configure((ForecastOperation) values.get(position));
				break;
			// Dividers carry no data, so there is nothing to bind.
			case DIVIDER:
			    break;
            case ACCOUNT:
				AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
				accountViewHolder.configure((Account) values.get(position));
                break;
			case NODATA:
				TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
				textViewHolder.textView.setText((String) values.get(position));
		}
	}
    
    @Override
	public int getItemCount() {
	    return values.size();
	}

    private class DividerViewHolder extends RecyclerView.ViewHolder{

        DividerViewHolder(View view) {
            super(view);
        }
    }
	
	private class OperationViewHolder extends RecyclerView.ViewHolder
	{
		private TextView label;
		private TextView legend;
		private TextView arrow;
		private TextView balance;

        OperationViewHolder(View itemView)
		{
			super(itemView);

			label   = itemView.findViewById(R.id.label);
			legend  = itemView.findViewById(R.id.legend);
			arrow   = itemView.findViewById(R.id.arrow);
			balance = itemView.findViewById(R.id.balance);

			// The listener is attached once, at creation, and receives the row view rather than a
			// position.
			itemView.setOnClickListener(listener);
		}

        void configure(ForecastOperation operation)
        {
            label.setText(operation.realmGet$wording());

			// A Realm instance is opened on every bind and closed in finally; the account's
			// currency is read and the balance text set inside the try, because fields of a
			// managed object cannot be read once its Realm is closed.
			Realm realmTemp = Realm.getDefaultInstance();
			try {
				realmTemp.where(ForecastOperation.class)
						.equalTo("id_account", operation.realmGet$id_account())
						.findAll().size();

				String periodicity = "";
				// The string array's order must match these cases, from index 0 for "ponctual" to
				// 6 for "personalise". An unknown periodicity leaves the legend empty.
				String[] periodicity_m = context.getResources().getStringArray(R.array.periodicity_m);
				switch (operation.realmGet$periodicity()) {
					case "ponctual": periodicity = periodicity_m[0]; break;
					case "weekly": periodicity = periodicity_m[1]; break;
					case "monthly": periodicity = periodicity_m[2]; break;
					case "trimester": periodicity = periodicity_m[3]; break;
					case "biannual": periodicity = periodicity_m[4]; break;
					case "annual": periodicity = periodicity_m[5]; break;
					case "personalise": periodicity = periodicity_m[6]; break;
				}

				String legendString = periodicity;
				legend.setText(legendString);

				// Picks the first Account whose id_account matches the operation's, used here only
				// for its currency.
				Account account = realmTemp.where(Account.class)
						.equalTo("id_account", operation.realmGet$id_account())
						.findFirst();
				// The formatted amount is set with BufferType.SPANNABLE and shown in that
				// account's currency.
				balance.setText(Tools.getFormattedBalance(context, operation.realmGet$amount(), account.realmGet$currency(), true), TextView.BufferType.SPANNABLE);
			} finally {
				realmTemp.close();
			}
        }
	}
	
	private class AccountViewHolder extends RecyclerView.ViewHolder{
		private TextView label;

        AccountViewHolder(View itemView){
			super(itemView);

			label = itemView.findViewById(R.id.label);
		}

        void configure(Account account){
           label.setText(account.realmGet$name());
        }
	}
	
	/**
	 * The TextView is the whole row, so the holder keeps it directly.
	 */
	public static class TextViewHolder extends RecyclerView.ViewHolder
	{
		private TextView textView;

        public TextViewHolder(TextView itemView)
		{
			super(itemView);
			this.textView = itemView;
		}
	}
}
