package com.galnedor.delivery.validation.rules;

import com.galnedor.delivery.validation.period.Period;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    public static Period calculateAge(Date birthDate) {
        int years = 0;
        int months = 0;
        int days = 0;
        //create calendar object for birth day
        Calendar birthDay = Calendar.getInstance();
        // Both calendars use the default time zone, so the result depends on the device setting.
        birthDay.setTimeInMillis(birthDate.getTime());
        //create calendar object for current day
        long currentTime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        //Get difference between years
        years = now.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        int currMonth = now.get(Calendar.MONTH) + 1;
        int birthMonth = birthDay.get(Calendar.MONTH) + 1;
        //Get difference between months
        months = currMonth - birthMonth;
        //if month difference is in negative then reduce years by one and calculate the number of months.
        if (months < 0)
        {
            // Example: born month 10 day 20, now month 3 day 10. Months = 12 - 10 + 3 = 5, then 4
            // because day 10 has not reached 20.
            years--;
            months = 12 - birthMonth + currMonth;
            if (now.get(Calendar.DATE) < birthDay.get(Calendar.DATE))
                months--;
        } else if (months == 0 && now.get(Calendar.DATE) < birthDay.get(Calendar.DATE))
        {
            // Same month with the day not yet reached counts as one year fewer plus 11 months.
            years--;
            months = 11;
        } else if (now.get(Calendar.DATE) < birthDay.get(Calendar.DATE))
            months--;
        //Calculate the days
        if (now.get(Calendar.DATE) > birthDay.get(Calendar.DATE))
            days = now.get(Calendar.DATE) - birthDay.get(Calendar.DATE);
        else if (now.get(Calendar.DATE) < birthDay.get(Calendar.DATE))
        {
            // Read before stepping back, since moving a month back can clamp the day (31 becomes
            // 30).
            int today = now.get(Calendar.DAY_OF_MONTH);
            now.add(Calendar.MONTH, -1);
            // Borrows the previous month's length: day 10, birth day 20 and a 28-day previous
            // month give 10 + 28 - 20 = 18.
            days = today + now.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH);
        } else
        {
            days = 0;
            if (months == 12)
            {
                years++;
                months = 0;
            }
        }
        //Create new Period object
        return new Period(days, months, years);
    }

}
